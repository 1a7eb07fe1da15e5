#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): unpacks the libraries' AARs, puts their classes on the class
# paths, and packages the app's resources with aapt into the resource apk that Robolectric reads, writing R.
# Usage: build/prepare.sh <target dir> <project dir>
set -euo pipefail
T=$1; P=$2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=brinoria.telugu.matrimony.marriage.vivaha.matching

if [ ! -f "$T/aar/.unpacked" ]; then
  rm -rf "$T/aar"; mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
  for a in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" 
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" ; done
    if [ -d "$d/res" ]; then
      # forms that aapt v1 rejects in the unpacked copies
      find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g' {} +
      find "$d/res" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' -o -path '*/xml*/*.xml' \) -exec perl -pi -e 's/="\@id\//="\@+id\//g' {} +
    fi
  done
  for a in "$T"/test-aars/*.aar; do
    unzip -qo -p "$a" classes.jar > "$T/test.jar" && unzip -qo "$T/test.jar" -d "$T/test-classes" 
  done
  rm -f "$T/test.jar"
  touch "$T/aar/.unpacked"
fi

res_args=(); packages=brinoria.matrimony_lib
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages="$packages:$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")"
  fi
done
mkdir -p "$T/generated-sources/r"
assets=(); [ -d "$P/src/main/assets" ] && assets=(-A "$P/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$P/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$P/src/main/res" "${res_args[@]}" "${assets[@]}" -J "$T/generated-sources/r" \
  --extra-packages "$packages" -F "$T/app.apk"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_merged_assets=$P/src/main/assets
android_resource_apk=$T/app.apk
android_custom_package=$APP_PACKAGE
PROPS
