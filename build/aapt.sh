#!/usr/bin/env bash
# Unpacks the Android libraries (aar) that Maven copied into <target>/aars and makes R with aapt.
set -euo pipefail
t=$1
rm -rf "$t/aar-x" "$t/gen"; mkdir -p "$t/aar-x" "$t/gen" "$t/classes"
res=() pkgs=()
for aar in "$t"/aars/*.aar; do
  n=$(basename "$aar" .aar); d="$t/aar-x/$n"; mkdir -p "$d"
  unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$t/classes"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/gen" -F "$t/resources.ap_" \
  --extra-packages "$extra"
