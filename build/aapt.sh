#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, then compiles src/main/res with Debian's aapt against the framework's resources, merged with the res/ of
# every unpacked AAR (target/aar/*/res): writes R.java for the app, for the R packages the code imports
# and for each AAR's package, the resource package (with src/main/assets) for Robolectric, and
# test_config.properties naming it.
set -euo pipefail
target=${1:-target}
mkdir -p "$target"
target=$(cd "$target" && pwd)
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aapt=$(command -v aapt) || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unpack each AAR once: classes.jar, libs/, res/ and its manifest
for aar in "$target"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  fi
done

packages=com.lorrofen.flow.commonui:com.lorrofen.flow.common:com.lorrofen.flow.data:com.lorrofen.flow.alive:com.baidu.flow.share:com.baidu.haok.push.lib
res=(-S "$root/src/main/res")
for dir in "$target"/aar/*/; do
  # androidx.core 1.0.0 repeats support-compat's resources under other formats: its R comes from theirs
  [ -d "$dir/res" ] && [ "$(basename "$dir")" != androidx.core.core ] && res+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

out="$target/generated-sources/r"
rm -rf "$out" && mkdir -p "$out"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" -A "$root/src/main/assets" \
  --extra-packages "$packages" -J "$out" -F "$target/resources.ap_"

config="$target/generated-test-resources/robolectric/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.lorrofen.flow
PROPS
