#!/bin/bash
# Makes R.java for the app and for each R package the code imports, and the binary resources that
# Robolectric reads, with Debian's aapt against framework-res (API 29), linking the AARs' resources.
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
out=$T/aapt; gen=$T/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out/libres" "$gen"
S=""; PK="com.syvetor.drama:com.syvetor.basis:com.syvetor.syhsdk:com.talratra.guang:com.talratra.guang.base"
PK="$PK:com.talratra.guang.content:com.talratra.guang.content.base:com.talratra.guang.adsource.baidusource"
PK="$PK:com.talratra.guang.adsource.csjsource:com.talratra.guang.adsource.kuaishousource"
for d in $T/aarx/*/; do
  case "$d" in *androidx.test*) continue;; esac
  p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PK="$PK:$p"
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] || continue
  r="$out/libres/$(basename "$d")"; mkdir -p "$r"; cp -r "$d/res" "$r/"
  # three things aapt 1 can't read in newer library resources
  find "$r/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:([A-Za-z_]+)"#<attr name="android:\1"#g' {} +
  find "$r/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  S="$S -S $r/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  $( [ -d src/main/assets ] && echo -A src/main/assets) --extra-packages "$PK" -J "$gen" -F "$out/resources.ap_" \
  -I /usr/share/android-framework-res/framework-res.apk
# where Robolectric finds them
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.garnotix.zrlh
PROPS
