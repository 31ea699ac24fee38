#!/bin/sh
# Run by exec-maven-plugin in phase generate-sources:
#   android-res.sh <basedir> <build dir> <framework-res.apk> <app package>
# 1. unzip each AAR that maven-dependency-plugin copied to <build>/aar/{main,test}/ and extract its
#    classes.jar + libs/*.jar into <build>/classes (main) or <build>/test-classes (test scope);
# 2. aapt: R.java for the app and for every AAR package, plus the resource package resources.ap_;
# 3. com/android/tools/test_config.properties on the test class path, for Robolectric.
set -eu
B=$1; T=$2; FW=$3; PKG=$4
for t in aapt unzip; do command -v $t >/dev/null || { echo "$t missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done
cd "$B"
for scope in main test; do
  if [ $scope = main ]; then out=$T/classes; else out=$T/test-classes; fi
  mkdir -p "$out"
  for aar in "$T"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
  done
done

# app res first (first -S wins on conflicts), then each AAR's res/; one R class per AAR package
set -- -S src/main/res
pkgs=
for d in "$T"/aar/main/*/; do
  if [ -d "$d/res" ]; then set -- "$@" -S "$d/res"; fi
  pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
if [ -d src/main/assets ]; then set -- "$@" -A src/main/assets; fi
pkgs=$(echo $pkgs | tr ' ' '\n' | sort -u | paste -sd: -)
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "$@" -I "$FW" \
  -J "$T/generated-sources/r" --extra-packages "$pkgs" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
