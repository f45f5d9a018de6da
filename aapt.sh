#!/usr/bin/env bash
# Run by the pom (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin wrote
#   target/aar/runtime.txt  - compile+runtime classpath, Maven dependency order
#   target/aar/test.txt     - full test classpath
# 1. unpacks every AAR to target/aar/{main,test}/<artifactId>-<version>/ (antrun then unzips their
#    classes.jar + libs/*.jar into target/classes resp. target/test-classes),
# 2. runs aapt -> target/generated-sources/r/**/R.java (app + one R per library package)
#    and target/app.ap_ (binary manifest + resources.arsc + res/, read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")"
JAR="${1:-jar}"
A=target/aar
mkdir -p target/tmp   # java.io.tmpdir of the test JVMs (Robolectric extracts its native runtime there)

# Up to date? (build-classpath only rewrites $A/*.txt when the classpath changes)
if [ -f target/app.ap_ ] && [ -z "$(find pom.xml aapt.sh src/main/AndroidManifest.xml src/main/res "$A"/*.txt \
      -newer target/app.ap_ -print -quit)" ]; then echo "aapt: up to date"; exit 0; fi

rm -rf "$A/main" "$A/test" target/generated-sources/r
mkdir -p "$A/main" "$A/test" target/generated-sources/r
res=() pkgs=()
for aar in $(tr ':' '\n' < "$A/test.txt" | grep '\.aar$'); do
  name=$(basename "$aar" .aar)
  if grep -qxF "$aar" <(tr ':' '\n' < "$A/runtime.txt"); then d="$A/main/$name"; else d="$A/test/$name"; fi
  mkdir -p "$d" && (cd "$d" && "$JAR" xf "$aar")
  [ "${d#$A/main/}" != "$d" ] || continue          # test-only AARs: classes only, no resources
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n -E 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done

# aapt v1 does not understand three aapt2-isms found in AAR resources; rewrite the unpacked copies:
#  <id name="x"/>                        -> <item type="id" name="x"/>     (lifecycle, savedstate)
#  <attr format=".." name="android:x"/>  -> <attr name="android:x"/>       (constraintlayout styleables)
#  forward references "@id/x" in layout/xml files -> "@+id/x"              (material)
find "$A"/main/*/res -name '*.xml' -path '*/values*' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
find "$A"/main/*/res -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +

# First -S wins on conflicts: app res, then libraries in Maven dependency order.
# --extra-packages: one R class per library package (libraries' classes.jar contain no R).
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}"):com.brarefen.modulepay:com.kwad.sdk" \
  -J target/generated-sources/r \
  -F target/app.ap_.tmp
# aapt's R.java files are ~110 MB, mostly javadoc; dropping it cuts javac time by ~40%
find target/generated-sources/r -name R.java -exec sed -i -e '/^ *\/\*\*.*\*\/ *$/d' -e '/^ *\/\*\*/,/\*\/ *$/d' {} +
mv target/app.ap_.tmp target/app.ap_
echo "aapt: $(( ${#res[@]} / 2 )) library res dirs, ${#pkgs[@]} library R packages"
