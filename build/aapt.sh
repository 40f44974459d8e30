#!/usr/bin/env bash
# Unpacks the support library's AARs (copied by maven-dependency-plugin into <target>/aar) and makes
# R and the resource table with Debian's aapt, linked against Debian's framework-res.apk.
# Main AARs' classes go to target/classes, androidx.test's (Robolectric's) to target/test-classes, and
# Robolectric finds the table through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
aars=$target/aar
res=() packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [[ $name == androidx.test.* ]]; then
        mkdir -p "$target/test-classes" && unzip -qo "$dir/classes.jar" -d "$target/test-classes"
        continue
    fi
    mkdir -p "$target/classes"
    [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    [[ -d $dir/res ]] && res+=(-S "$dir/res")
    if [[ -s $dir/R.txt ]]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/hrms.ap_"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=apex.hrms.live\n' \
    "$target/hrms.ap_" "$PWD/src/main/AndroidManifest.xml" > "$config/test_config.properties"
