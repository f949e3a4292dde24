// Compile-time stand-in only (android.support.v4 is not served): lets javac pick AndPermission 2.0.0-rc12's with(Context) overload; nothing runs it.
package android.support.v4.app;

public class Fragment {
}
