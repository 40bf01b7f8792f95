#!/bin/bash
# Unpacks the AARs that Maven copied to target/dependency and makes R with Debian's aapt.
set -e
cd target
rm -rf aar && mkdir -p aar classes r
res=() packages=()
for aar in dependency/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf r.new
mkdir r.new
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J r.new \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F app.ap_
# R ids are inlined: when they change, the app's classes compiled against the old ones must go.
diff -rq r r.new >/dev/null 2>&1 || rm -rf classes/com/cydario test-classes
rm -rf r && mv r.new r
javac -nowarn -d classes $(find r -name R.java)
