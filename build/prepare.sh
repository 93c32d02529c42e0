#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): unpacks the AAR dependencies that Maven lists,
# puts their classes on the class paths, makes R with Debian's aapt from the app's res/ merged
# with the libraries' res/, writes Robolectric's test config, and builds the map engine stand-in.
# Usage: prepare.sh <java.home>
set -euo pipefail
cd "$(dirname "$0")/.."
java_home=$1
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-aar-classes $t/test-classes/com/android/tools $t/generated-sources/r $t/native

res_args=() packages=() n=0
unpack() { # $1 = list file, $2 = class folder
  for aar in $(tr ':' '\n' < "$1"); do
    n=$((n + 1))
    d=$t/aar/$n-$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      # unzip exits 11 for a jar that holds nothing but META-INF
      [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$2" -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }
    done
    [ "$2" = $t/classes ] || continue  # test-only AARs give no resources to the app
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack $t/aars-main.txt $t/classes
unpack $t/aars-test.txt $t/test-aar-classes

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lanvavik.v1
EOF

gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  stubs/c/ngnative.c -o $t/native/libngnative.so
