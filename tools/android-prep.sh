#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,all}: classes.jar (+ libs/*.jar)
# of runtime-scope AARs go into target/classes, of test-only AARs into target/test-classes (both are on the
# kotlinc/javac/surefire classpaths). Then generates R classes (pl.fenmenia.R + one R per AAR package) and a resource APK for Robolectric,
# using Debian's aapt against the API-29 framework-res.apk.
#   $1 = project basedir, $2 = target dir, $3 = framework-res.apk, $4 = local Maven repository
set -euo pipefail
BASE=$1; OUT=$2; FW=$3; REPO=${4:-$HOME/.m2/repository}
GEN=$OUT/generated-sources/r
RES=$OUT/aar-res            # sanitized copies of the AARs' res/ folders
STAMP=$OUT/aapt.stamp
mkdir -p "$GEN" "$RES"

# drop AARs left in target/aar/{main,all} by earlier builds with other versions (copy-dependencies never deletes);
# their classes may already be unpacked, so then unpack everything again
if [ -f "$OUT/aar/aars.txt" ]; then
  want=$(sed -nE 's/^[[:space:]]*[^: ]+:([^: ]+):aar:([^: ]+).*/\1-\2.aar/p' "$OUT/aar/aars.txt" | sort -u)
  # AARs that POMs name WITHOUT type are on the classpath as aar-shims jars (classes only); their res/ is
  # still needed by aapt (material -> cardview attrs ...): link those AARs into aar/res-only (resources only)
  mkdir -p "$OUT/aar/res-only"
  sed -nE 's/^[[:space:]]*([^: ]+):([^: ]+):jar:([^: ]+).*/\1 \2 \3/p' "$OUT/aar/aars.txt" | while read -r g a v; do
    f="$REPO/${g//.//}/$a/$v/$a-$v.aar"
    if [ -f "$f" ] && ! grep -qxF "$a-$v.aar" <<<"$want" && [ ! -e "$OUT/aar/res-only/$a-$v.aar" ]; then ln -s "$f" "$OUT/aar/res-only/$a-$v.aar"; fi
  done
  jarwant=$(sed -nE 's/^[[:space:]]*[^: ]+:([^: ]+):jar:([^: ]+).*/\1-\2.aar/p' "$OUT/aar/aars.txt" | sort -u)
  for f in "$OUT"/aar/res-only/*.aar; do
    [ -e "$f" ] || continue
    if ! grep -qxF "$(basename "$f")" <<<"$jarwant" || grep -qxF "$(basename "$f")" <<<"$want"; then rm -f "$f"; rm -rf "$OUT/aar/x/$(basename "$f" .aar)" "$RES/$(basename "$f" .aar)"; touch "$OUT/aar/res-only"; fi
  done
  stale=0
  for f in "$OUT"/aar/all/*.aar "$OUT"/aar/main/*.aar; do
    [ -f "$f" ] || continue
    if ! grep -qxF "$(basename "$f")" <<<"$want"; then echo "android-prep: stale $(basename "$f") removed"; rm -f "$f"; stale=1; fi
  done
  if [ $stale = 1 ]; then rm -rf "$OUT/aar/x" "$RES" "$OUT/classes" "$OUT/test-classes" "$STAMP"; mkdir -p "$RES"; fi
fi

# skip when nothing changed (app res, manifests, unpacked AARs)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
if [ -f "$STAMP" ] && [ -z "$(find "$BASE/src/main/res" "${ASSETS[@]:1}" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/test/AndroidManifest.xml" "$OUT/aar/all" "$OUT/aar/res-only" -newer "$STAMP" -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi

# --- unpack AARs ---
X=$OUT/aar/x; mkdir -p "$X" "$OUT/classes" "$OUT/test-classes"
for f in "$OUT"/aar/all/*.aar; do
  name=$(basename "$f" .aar)
  [ -d "$X/$name" ] && [ "$X/$name" -nt "$f" ] && continue
  rm -rf "$X/$name"; mkdir -p "$X/$name"
  unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$X/$name" 2>/dev/null || true
  if [ -f "$OUT/aar/main/$name.aar" ]; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for j in "$X/$name"/classes.jar "$X/$name"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
done
for f in "$OUT"/aar/res-only/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  [ -d "$X/$name" ] && continue
  mkdir -p "$X/$name"
  unzip -q -o "$f" 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$X/$name" 2>/dev/null || true
done

S_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for d in "$X"/*/; do
  name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  [ -n "$pkg" ] && [ "$pkg" != "pl.fenmenia" ] && PKGS+=("$pkg")
  if [ -d "$d/res" ]; then
    rm -rf "$RES/$name"; cp -r "$d/res" "$RES/$name"
    python3 "$BASE/tools/sanitize-res.py" "$RES/$name"   # aapt1/API-29 fixes, see the script
    S_ARGS+=(-S "$RES/$name")
  fi
done

# Robolectric reads the activities from the manifest compiled INTO the resource apk, so package the test
# manifest (app manifest + test activities) when there is one; it has the same package, so R is the same.
MANIFEST=$BASE/src/main/AndroidManifest.xml
[ -f "$BASE/src/test/AndroidManifest.xml" ] && MANIFEST=$BASE/src/test/AndroidManifest.xml
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" "${S_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" --min-sdk-version 24 --target-sdk-version 35
# one R per library package with just that library's symbols (AGP style; --extra-packages would copy the whole R)
python3 "$BASE/tools/gen-lib-r.py" "$OUT/R.txt" "$X" "$GEN" pl.fenmenia

# Robolectric reads this from the test classpath (what AGP writes for includeAndroidResources=true)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=pl.fenmenia
PROPS
touch "$STAMP"
echo "aapt: R for pl.fenmenia + ${#PKGS[@]} library packages"
