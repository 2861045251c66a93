#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/aar-classes (with
# their references to the old support library moved to AndroidX, as Jetifier does), their res to
# aapt, which writes R for the app, for every package whose R the code imports and for each AAR,
# and the compiled resources (target/app-res.apk) that Robolectric loads. $1: framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
rm -rf target/aar-x target/aar-classes target/generated-sources/r
mkdir -p target/aar-x target/aar-classes target/generated-sources/r
res=() assets=() packages=$(tr '\n' ':' < build/r-packages.txt)
for aar in target/aar/*.aar; do
  dir=target/aar-x/$(basename "$aar" .aar)
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d target/aar-classes
  done
  # Kotlin finds an AAR's top-level functions (core-ktx's View.isVisible ...) through its .kotlin_module file: keep those.
  find target/aar-classes/META-INF -type f ! -name '*.kotlin_module' -delete 2>/dev/null || true
  packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1):
  [ -d "$dir/res" ] && python3 build/aar-res.py "$dir/res" && res+=(-S "$dir/res")
done
python3 build/jetify.py target/aar-classes
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I "$framework" -J target/generated-sources/r --extra-packages "${packages%:}" \
  -F target/app-res.apk
