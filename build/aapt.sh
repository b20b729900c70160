#!/usr/bin/env bash
# Debian's aapt makes R.java for the app's package and every library package, and the resources
# apk that Robolectric loads through com/android/tools/test_config.properties.
# Usage: aapt.sh REPO_ROOT APP_TARGET_DIR
set -euo pipefail
root=$1
out=$2
libs=$root/build/android-libs/target/aapt
mkdir -p "$out/generated-sources/r" "$out/test-config/com/android/tools"
args=(-S "$root/src/main/res")
while read -r dir; do args+=(-S "$dir"); done < "$libs/res-dirs.txt"
if [ -d "$root/src/main/assets" ]; then args+=(-A "$root/src/main/assets"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(cat "$libs/packages.txt")"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.peltefen.chatanimesfans
PROPS
