// Stand-in for OkGo 3.x (not served here): download progress.
package com.lzy.okgo.model;

public class Progress {

    public float fraction;
}
