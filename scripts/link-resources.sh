#!/usr/bin/env bash
# Links src/main/res with every unpacked AAR's res/ through Debian's aapt, writes R for the app
# and for each library package, and puts the AARs' classes into target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    echo "aapt and $framework are needed: apt-get install aapt android-framework-res" >&2
    exit 1
fi
target=$PWD/target
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=() packages=()
for file in "$target"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    [ -d "$target/aars/$name" ] || unzip -qo "$file" -d "$target/aars/$name"
done
for aar in "$target"/aars/*/; do
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    [ -d "$aar"res ] && res_args+=(-S "$aar"res)
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done
aapt package -f -m -J "$target/generated-sources/r" --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I "$framework" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.weldeto.petrochemical
PROPS
