#!/usr/bin/env bash
# Builds the app's main code for Maven's compile phase (pom.xml): unpacks the AARs that Maven copied,
# makes R (com.torrara.kdzf, com.lorbenex.shop and each AAR package) and resources.ap_ with Debian's aapt,
# runs ButterKnife's processor over the classes that have no committed *_ViewBinding, then compiles
# src/main/java (less build/excluded.txt) and stubs/ into target/classes, and makes the backend stand-in's TLS key.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-libs" "$T/unpacked" "$T/gen/r" "$T/gen/bk" "$T/gen/bk-out"

res=(); pkgs=()
for a in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  d=$T/unpacked/$(basename "$a" .aar)
  dest=$T/classes; [[ $a == */aar-test/* ]] && dest=$T/test-libs
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest"; done
  fi
  if [[ $dest == "$T/classes" && -d $d/res && -n $(ls -A "$d/res") ]]; then
    res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "com.lorbenex.shop:${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FW" -J "$T/gen/r" --extra-packages "$extra" -F "$T/resources.ap_"

CP=$(cat "$T/classpath.txt"):$T/classes
grep -v '^\s*\(#\|$\)' build/excluded.txt | sed 's/\s*#.*//' > "$T/excluded.lst" || true
find src/main/java stubs -name '*.java' | sort | grep -vxF -f "$T/excluded.lst" > "$T/sources.lst" || true
# ButterKnife: only the classes whose binding is not committed (the committed ones stay the one copy).
: > "$T/bk.lst"
while read -r f; do
  [ -f "${f%.java}_ViewBinding.java" ] && continue
  grep -q '@\(BindView\|OnClick\|BindViews\|OnItemClick\|OnLongClick\|OnCheckedChanged\|OnTextChanged\)\b' "$f" && echo "$f" >> "$T/bk.lst"
done < "$T/sources.lst"
rm -rf "$T/gen/bk"/*
if [ -s "$T/bk.lst" ]; then
  opens=(); for p in tree code util processing main comp file parser; do opens+=("-J--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED"); done
  javac "${opens[@]}" -proc:only -processor butterknife.compiler.ButterKnifeProcessor -encoding UTF-8 -nowarn \
    -cp "$CP" -sourcepath "src/main/java:stubs:$T/gen/r" -s "$T/gen/bk" -d "$T/gen/bk-out" @"$T/bk.lst"
fi
find "$T/gen" -name '*.java' -path '*/gen/[rb]*' >> "$T/sources.lst"
javac -proc:none -encoding UTF-8 -source 11 -target 11 -nowarn -Xmaxerrs 100000 -d "$T/classes" -cp "$CP" @"$T/sources.lst"

# The stand-in's https key (stubs/backend/Tunnel.java), which the tests trust (AppTest)
[ -f "$T/backend.p12" ] || keytool -genkeypair -keystore "$T/backend.p12" -storetype PKCS12 -storepass backend \
  -alias backend -keyalg RSA -validity 3650 -dname CN=videoapp.example -ext san=dns:videoapp.example,dns:*.example

mkdir -p "$T/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.torrara.kdzf\n' \
  "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
