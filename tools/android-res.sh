#!/bin/bash
# Maven runs it in generate-sources: tools/android-res.sh OWN_R_PACKAGES (colon-separated).
# Unpacks target/aar-{main,test}/*.aar, puts classes.jar + libs/*.jar into target/{classes,test-classes};
# aapt v1: R.java for the app, OWN_R_PACKAGES and each AAR with an R.txt; resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target FW=/usr/share/android-framework-res/framework-res.apk
x() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (f=$(realpath "$1"); cd "$2"; jar xf "$f"); fi; }
res=() pkgs=$1
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for f in $T/aar-$scope/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aar/$(basename "$f" .aar)
    if [ ! -e "$d/.done" ]; then
      x "$f" "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then x "$j" "$out"; fi; done
      # aapt2-only syntax that aapt v1 rejects: <id name=../>; format= on a reused android: attr
      if [ -d "$d/res" ]; then find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id (name="[^"]*")#<item type="id" \1#g; s#</id>#</item>#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g; s#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' {} +; fi
      # aapt v1 takes no forward @id/ reference to an id that a later layout declares
      if [ -d "$d/res" ]; then find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +; fi
      touch "$d/.done"
    fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); fi
  done
done
# framework-res.apk is API 29, AndroidX names android:lStar (API 31): a package "android" (aapt -x: id 0x01)
# holding lStar at its real id 0x01010647 is linked beside it. Add <attr>+<public> pairs as needed.
mkdir -p $T/fwx/res/values $T/r-gen
echo '<manifest package="android"/>' > $T/fwx/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > $T/fwx/res/values/attrs.xml
aapt package -f -x -M $T/fwx/AndroidManifest.xml -S $T/fwx/res -F $T/fwx.apk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FW -I $T/fwx.apk -J $T/r-gen -F $T/resources.ap_ --extra-packages "$pkgs" 2>&1 | { grep -v -e '^ResourceType W' -e 'libpng warning' || true; }
test ${PIPESTATUS[0]} = 0
find $T/r-gen -name R.java -exec perl -0777 -pi -e 's#/\*\*.*?\*/##gs' {} +   # javadoc is 5/6 of each R.java
(cd $T/r-gen && find . -name R.java) | while read -r r; do   # only changed R.java reach r-src: javac skips the rest
  cmp -s $T/r-gen/$r $T/r-src/$r || install -D $T/r-gen/$r $T/r-src/$r; done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
P
