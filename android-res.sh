#!/usr/bin/env bash
# Run by pom.xml (generate-sources). Maven puts no AAR on a class path, so this unpacks the AARs
# that it copied to target/aars (main ones into target/classes, test ones into target/test-classes),
# makes R for the app and for every library package with Debian's aapt, and tells Robolectric where
# the manifest and the compiled resources are.
set -euo pipefail
shopt -s nullglob
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for kind in main test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  for aar in "$t"/aars/$kind/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$jar" -d "$out"; done
    if [ $kind = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-crunch -S src/main/res "${res[@]}" \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=dod.angellu.demonecca\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
