#!/usr/bin/env bash
# Run by Maven (generate-sources) after it copied the AARs to target/aar/{main,test}.
# Puts each AAR's classes on the class path (target/classes; test-only AARs in target/test-classes),
# packs the AARs' res/ with the app's through Debian's aapt into target/res.apk (read by
# Robolectric), and writes the libraries' R classes to target/generated-sources/r. The app's own R
# stays src/main/java's R.java: res/values/public.xml keeps aapt at its numbers.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=(-S src/main/res)
pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/unpacked/$name
    case $aar in
        */test/*) [ -e "$t/aar/main/$name.aar" ] && continue; out=$t/test-classes ;;
        *) out=$t/classes ;;
    esac
    rm -rf "$dir"
    mkdir -p "$dir" "$out"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    [ "$out" = $t/classes ] || continue
    if [ -d "$dir/res" ]; then
        # Debian's aapt rejects <id name="x"/> in values.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
rm -rf $t/generated-sources/r
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/generated-sources/r -F $t/res.apk
rm $t/generated-sources/r/com/pridatix/retropaketsiparisonay/R.java
