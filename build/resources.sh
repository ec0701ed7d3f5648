#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. lays out target/src: the files of src/main/java that are in the build (all but build/excluded.txt);
#  2. unpacks each AAR's classes onto the class path (target/classes) and patches its res/ for Debian's aapt;
#  3. runs aapt on src/main/res and every AAR's res/: writes com.richnovel.app.R and each library's R,
#     the resources apk, and the test_config.properties through which Robolectric finds them.
set -euo pipefail
FRAMEWORK=$1
cd "$(dirname "$0")/.."
T=target

python3 - <<'PY'
import fnmatch, os
pats = [l.strip() for l in open('build/excluded.txt') if l.strip() and not l.startswith('#')]
src, out = 'src/main/java', 'target/src'
keep = set()
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if not any(rel == p or os.path.dirname(rel) + '/' == p or fnmatch.fnmatch(rel, p) for p in pats):
            keep.add(rel)
for d, _, files in os.walk(out):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), out)
        if rel not in keep:
            os.remove(os.path.join(out, rel))
for rel in keep:
    dst = os.path.join(out, rel)
    if not os.path.islink(dst):
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(src, rel)), dst)
PY

mkdir -p $T/classes $T/aar-test $T/generated-sources/r
for f in $T/aar-files/*.aar; do
  d=$T/aar/$(basename "$f" .aar); [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
RES=() PKGS=(com.appsflyer com.tapjoy.sdk elritix.io.component)
for d in $T/aar/*/; do
  name=$(basename "$d")
  if [[ $name == monitor-* || $name == espresso-idling-resource-* ]]; then  # test scope: see surefire in pom.xml
    cp -u "$d/classes.jar" "$T/aar-test/${name%-*}.jar"; continue
  fi
  if [ ! -f "$d/.unpacked" ]; then
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    # SmartRefreshLayout is built against the old support library: read it as androidx (build/jetify.py).
    [[ $name == refresh-* ]] && python3 build/jetify.py $T/classes/com/scwang
    # The app's own code has packages com.applovin.exoplayer2.{a,i,m}; the SDK's classes of those names would clash.
    [[ $name == applovin-sdk-* ]] && rm -f $T/classes/com/applovin/exoplayer2/{a,i,m}.class
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        's/<attr format="[^"]*" name="android:/<attr name="android:/g; s#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
    fi
    # Material's Android 12 dynamic colours (values-v31, color-v31) name system colours that Debian's framework-res lacks.
    [[ $name == material-* ]] && rm -rf "$d"/res/{values,color}-v31
    # Debian's aapt takes no fraction as a dimen: Material's one (30%) stands in its only user, a style's cornerSize.
    [[ $name == material-* ]] && sed -i -e '/<dimen name="m3_fab_corner_size">/d' \
      -e 's#<item name="cornerSize">@dimen/m3_fab_corner_size</item>#<item name="cornerSize">30%</item>#' "$d/res/values/values.xml"
    # Material's layouts name two ids with @id before any @+id declares them: Debian's aapt wants @+id.
    [[ $name == material-* ]] && find "$d/res" -name '*.xml' -exec sed -i -E \
      's#@id/(material_clock_period_am_button|material_timepicker_ok_button)"#@+id/\1"#g' {} +
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx com.richnovel.app | paste -sd: -)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --extra-packages "$EXTRA" -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.apk$( [ -d src/main/assets ] && echo " -A src/main/assets")
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.richnovel.app
PROPS
