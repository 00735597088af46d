#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied to target/aar and links all resources with aapt,
# writing R classes to target/generated-sources/r and the resource table to target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
res_dirs=() packages=()
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    [ -f "$dir/classes.jar" ] && (cd target/classes && jar xf "../../$dir/classes.jar")
    if [ -d "$dir/res" ]; then
        # aapt 1 reads ids in values files only in the <item type="id"> form.
        find "$dir/res" -path '*values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_dirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
