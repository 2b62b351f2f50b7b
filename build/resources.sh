#!/bin/bash
# Unpacks the AARs onto the class paths and runs Debian's aapt over src/main/res and the AARs' res:
# the app's R, the support libraries' R classes, the resource apk and Robolectric's test_config.properties.
# Called by pom.xml: build/resources.sh <target dir> <framework-res.apk>
set -e
target="$1"; framework="$2"
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
unpack() {
    for aar in "$target"/aar/$1/*.aar; do
        [ -f "$aar" ] || continue
        d="${aar%.aar}"; rm -rf "$d"; mkdir -p "$d" "$2"
        unzip -qo "$aar" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && { unzip -qo "$j" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
        done
    done
    return 0
}
unpack main "$target/classes"
unpack test "$target/test-classes"
res=()
for r in "$target"/aar/main/*/res; do
    [ -n "$(ls -A "$r" 2>/dev/null)" ] && res+=(-S "$r")
done
mkdir -p "$target/generated-sources/r" src/main/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.mediacompat:android.support.transition \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
# com.lib.qrcode.R is checked in with its own ids
rm -f "$target/generated-sources/r/com/lib/qrcode/R.java"
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.galdedex.pianoscene\n' \
    "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
