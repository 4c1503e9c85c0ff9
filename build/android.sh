#!/usr/bin/env bash
# Does what Android's build tools would (run by Maven before compiling): puts the AARs' classes in
# target/classes, makes the R classes and the resources apk with Debian's aapt, and writes the
# test_config.properties by which Robolectric finds the app.
set -e
top=$(pwd); out=$top/target
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
python3 -c 'import sys, zipfile; [zipfile.ZipFile(a).extractall(a[:-4]) for a in sys.argv[1:]]' "$out"/aar/*.aar
jars=(); res=(); packages=org.devio.hi.ui
for aar in "$out"/aar/*/; do
  [ -f "$aar/classes.jar" ] && jars+=("$aar/classes.jar")
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  [ -s "$aar/R.txt" ] && packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")
done
python3 -c 'import sys, zipfile; [zipfile.ZipFile(j).extractall(sys.argv[1]) for j in sys.argv[2:]]' "$out/classes" "${jars[@]}"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$packages"
# aapt refuses the assets' Chinese file names, so they are added to the apk here.
python3 -c 'import os, sys, zipfile; apk = zipfile.ZipFile(sys.argv[1], "a"); [apk.write(os.path.join(sys.argv[2], n), "assets/" + n) for n in sorted(os.listdir(sys.argv[2]))]; apk.close()' "$out/resources.ap_" src/main/assets
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.dalvitor.app
PROPS
