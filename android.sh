#!/bin/bash
# Build step run by maven-antrun in generate-sources:
#  - unpacks the AAR dependencies, puts their classes on the class path and builds R with Debian's aapt;
#  - writes the test_config.properties that tells Robolectric where the resources and manifest are.
set -eo pipefail
root="$(cd "$(dirname "$0")" && pwd)"
cd "$root/target"
mkdir -p classes generated-sources/r
res=() pkgs=()
for aar in aar/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'META-INF/services/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'META-INF/services/*'; done
    if [ -d "$d/res" ]; then
      # aapt (v1) does not know the <id name=".."/> shorthand that newer AARs (lifecycle 2.3, savedstate 1.1) use
      { grep -rl '<id ' "$d/res" --include='*.xml' || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    fi
  fi
  [ -d "$d/res" ] && res+=(-S "target/$d/res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
# classes only (no res, no R) for arouter-api's android.support calls; -n keeps androidx.core's copies
for aar in aar-classes-only/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}; [ -d "$d" ] || { unzip -q -o "$aar" -d "$d"; unzip -q -n "$d/classes.jar" -d classes -x 'META-INF/*'; }
done
cd "$root"
[ -d stubs/res ] && res+=(-S stubs/res)
extra=$(IFS=:; echo "${pkgs[*]}:com.fenritor.module.im")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J target/generated-sources/r -F target/classes/resources.ap_ 2>&1 | tail -40
mkdir -p target/classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' "$PWD/target/classes/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)" > target/classes/com/android/tools/test_config.properties
