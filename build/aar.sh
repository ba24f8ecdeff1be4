#!/usr/bin/env bash
# Unpacks the AAR dependencies (Maven puts no .aar on a class path) and runs aapt over the app's
# and the AARs' resources, writing R.java files and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
main=$(tr ':' '\n' < $T/aars-main.txt | grep . || true)
test=$(tr ':' '\n' < $T/aars-test.txt | grep . || true)
testonly=$(comm -13 <(echo "$main" | sort) <(echo "$test" | sort))

stamp=$( { echo "$main"; echo "$test"; find src/main/res src/main/assets src/main/AndroidManifest.xml build/aar.sh -type f -printf '%p %T@ %s\n' 2>/dev/null | sort || true; } | md5sum | cut -d' ' -f1)
if [ -f $T/aar.stamp ] && [ "$(cat $T/aar.stamp)" = "$stamp" ] && [ -f $T/classes/.aars ] && [ -f $T/resources.ap_ ]; then
  exit 0
fi

rm -rf $T/aar $T/test-aar-classes $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-aar-classes $T/generated-sources/r
i=0; res=(); pkgs=()
for a in $main; do
  i=$((i + 1)); d=$T/aar/$(printf '%02d' $i)-$(basename "$a" .aar)
  mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -x 'META-INF/*' -d $T/classes || [ $? = 11 ]; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
for a in $testonly; do
  d=$T/aar/test-$(basename "$a" .aar); mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qq -o "$d/classes.jar" -x 'META-INF/*' -d $T/test-aar-classes || [ $? = 11 ]; fi
done
touch $T/classes/.aars

# Packages whose R the app's own sources (the SDK files of the first commit) read.
pkgs+=(com.alibaba.security.biometrics.facelivenesssdk)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
echo "$stamp" > $T/aar.stamp
