#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this puts each unpacked
# AAR's classes.jar into target/classes, then runs aapt once over src/main/res and every AAR's res:
# the R classes (the app's packages and each AAR's own), ButterKnife's R2 (R with final ids), and
# the resource package plus test_config.properties that Robolectric reads.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aar"
classes="$target/classes"
gen="$target/generated-sources/r"
tmp="$target/r-tmp"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aars" "$classes" "$gen" "$target/test-classes/com/android/tools"
rm -rf "$tmp" && mkdir -p "$tmp"
for file in "$target"/aar-files/*.aar; do
    dir="$aars/$(basename "$file" .aar)"
    [ -d "$dir" ] || unzip -qqo "$file" -d "$dir"
done

res_args=(-S "$root/src/main/res")
packages=com.cymevio.pl.lib_core:com.cymevio.pl.lib_res:com.cymevio.pl.module_circle:com.cymevio.pl.module_data:com.cymevio.pl.module_main_compete:com.cymevio.pl.module_user:com.cymevio.pl.imageselector
for dir in "$aars"/*/; do
    [ -f "$dir/classes.jar" ] && unzip -qqn "$dir/classes.jar" -d "$classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqn "$jar" -d "$classes"
    done
    [ -f "$dir/AndroidManifest.xml" ] || continue
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # AndroidX is on the class path only for PermissionsDispatcher's calls; its resources are not used.
    case "$package" in androidx.*|"") continue ;; esac
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        packages="$packages:$package"
    fi
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J "$tmp" -F "$target/resources.ap_" --extra-packages "$packages"

# ButterKnife's R2: a copy of R with final ids, in the packages whose annotations use it.
for package in lib_core module_circle module_data module_main_compete module_user; do
    dir="$tmp/com/cymevio/pl/$package"
    sed 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done
# Only touch what changed, so an unchanged resource set does not recompile every source.
(cd "$tmp" && find . -name '*.java') | while read -r file; do
    if ! cmp -s "$tmp/$file" "$gen/$file"; then
        mkdir -p "$(dirname "$gen/$file")"
        cp "$tmp/$file" "$gen/$file"
    fi
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.cymevio.pl
PROPS
