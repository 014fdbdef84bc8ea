#!/bin/bash
# Unpacks the AARs, puts their classes in target/classes and links all resources with aapt2.
set -e
cd "$(dirname "$0")/.."
B=$PWD; T=$B/target; X=$T/aar-x; F=$T/flat
rm -rf "$X" "$F" "$T/generated-sources/r"
mkdir -p "$X" "$F" "$T/classes" "$T/generated-sources/r" "$T/android" "$T/test-classes/com/android/tools"
R=(); P=()
for a in "$T"/aar/*.aar; do
  n=$(basename "$a" .aar); d=$X/$n
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$F/$n.zip"; R+=(-R "$F/$n.zip"); fi
  if [ -s "$d/R.txt" ]; then P+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
aapt2 compile --dir src/main/res -o "$F/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${R[@]}" -R "$F/app.zip" --java "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -o "$T/android/resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.solsalor.hgtriks\n' \
  "$B/src/main/AndroidManifest.xml" "$T/android/resources.apk" > "$T/test-classes/com/android/tools/test_config.properties"
