#!/bin/bash
# Links the app's resources with the libraries' (see unpack-aars.sh) against Debian's framework:
# R.java for the app and each library package, the binary resources.ap_, and the
# test_config.properties through which Robolectric finds the manifest and resources.
set -e
root=$1 out=$2 pkg=hindi.song.video.music.bollywood.trending.top
libres=$root/tools/android-libs/target/aar-res
overlays=()
for dir in "$libres"/*/; do overlays+=(-S "$dir"); done
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -S "$root/src/main/res" "${overlays[@]}" \
    --extra-packages "$(cat "$libres"/*.package | sort -u | paste -sd:)" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$root/src/main/AndroidManifest.xml" "$out/resources.ap_" "$pkg" \
    > "$out/test-classes/com/android/tools/test_config.properties"
