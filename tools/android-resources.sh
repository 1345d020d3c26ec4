#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied into target/aar,
# puts their classes on the class path (target/classes), runs Debian's aapt over the app's and the AARs'
# resources to make R and the resource APK, and tells Robolectric where they are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/classes/com/android/tools" "$t/generated-sources/r" "$t/aar-unpacked"
res_args=(); pkgs=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-unpacked/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qo "$jar" -d "$t/classes" -x "META-INF/*" || [ $? -eq 11 ]; }
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$t/r-new"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$t/r-new" -F "$t/resources.ap_"
# aapt writes a Manifest.java beside R when the manifest declares a permission; the app keeps its own.
find "$t/r-new" -name Manifest.java -delete
# R files are replaced only when they change, so that an unchanged build does not compile again.
(cd "$t/r-new" && find . -name '*.java') | while read -r f; do
  cmp -s "$t/r-new/$f" "$t/generated-sources/r/$f" || { mkdir -p "$(dirname "$t/generated-sources/r/$f")"; cp "$t/r-new/$f" "$t/generated-sources/r/$f"; }
done
rm -rf "$t/r-new"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.lanvifen.internetcafesheadlines
PROPS
