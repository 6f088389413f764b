#!/usr/bin/env bash
# Called by Maven (generate-sources). $1 = project dir, $2 = target dir.
# Unpacks the AARs listed (in Maven's resolution order) by dependency:build-classpath,
# puts their classes.jar (+ libs/*.jar) into target/classes, then runs Debian's aapt (v1)
# over app res + every AAR's res: R.java for the app and every library package, the
# resource apk, the view binding classes the sources lack, and Robolectric's test_config.properties.
set -euo pipefail
P=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
AAR=$T/aar; GEN=$T/generated-sources/aapt; CLS=$T/classes
rm -rf "$GEN"; mkdir -p "$GEN" "$CLS" "$AAR/x"

# aapt2-only spellings rewritten to what means the same to aapt v1:
#  values: <id name="x"/> -> <item type="id" name="x"/>; format="" on an android: attr reference dropped
#  other xml: forward reference @id/x -> @+id/x
normalize() {
  find "$1" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"( */>|>[[:space:]]*</id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

rm -rf "$AAR/app-res"; cp -r "$P/src/main/res" "$AAR/app-res"; normalize "$AAR/app-res"
res=(-S "$AAR/app-res"); pkgs=(); i=0
IFS=: read -ra aars < "$AAR/aars.txt" || true
for f in "${aars[@]}"; do
  [ -n "$f" ] || continue
  i=$((i+1)); d=$AAR/x/$(printf %03d $i)-$(basename "$f" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLS" -x META-INF/MANIFEST.MF >/dev/null; done
    [ -d "$d/res" ] && normalize "$d/res"
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the project holds androidx.lifecycle.runtime's R itself
  [ -n "$p" ] && [ "$p" != androidx.lifecycle.runtime ] && pkgs+=("$p")
done
# SmartRefreshLayout's kernel names the old support library: point it at AndroidX
[ -d "$CLS/com/scwang" ] && python3 "$P/jetify.py" "$CLS/com/scwang"
mkdir -p "$P/src/main/assets"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$P/src/main/AndroidManifest.xml" -I "$FW" "${res[@]}" -A "$P/src/main/assets" \
  -J "$GEN" ${extra:+--extra-packages "$extra"} -F "$T/resources.ap_"
python3 "$P/bindings.py" "$AAR/app-res" "$P/src/main/java" "$GEN" com.app.heitao2026613
cfg=$T/test-classes/com/android/tools; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$P/src/main/assets
android_custom_package=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$P/src/main/AndroidManifest.xml" | head -1)
PROPS
echo "android-res.sh: ${#aars[@]} AARs, ${#pkgs[@]} R packages"
