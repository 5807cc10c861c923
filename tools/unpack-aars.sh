#!/bin/bash
# Maven puts no AAR on a class path: unpack each AAR in $1, its classes.jar and libs/*.jar into $2
# and its res/ into $3/<name>/ (rewritten for Debian's aapt v1); $3/<name>.package names the R
# package that aapt must make for it.
set -e
aars=$1 classes=$2 res=$3
rm -rf "$res" && mkdir -p "$classes" "$res"
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar) tmp=$(mktemp -d)
    unzip -qo "$aar" -d "$tmp"
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ -d "$tmp/res" ] && cp -r "$tmp/res" "$res/$name"
    [ -s "$tmp/R.txt" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$res/$name.package"
    rm -rf "$tmp"
done
# aapt v1 knows no <id name=""/>, no format= on android: attrs in a styleable, and no forward @id/.
find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
find "$res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
