#!/usr/bin/env bash
# The Android build step, run by Maven in generate-sources: unpacks the AAR dependencies onto the
# class path, compiles the app's and the libraries' resources with Debian's aapt, writes R for the
# app and for each library package, and tells Robolectric where the manifest and resources are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
list="$t/aar-deps.txt"
framework=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: classes and resources, redone when the dependency list changes.
if ! cmp -s "$list" "$t/aars/list.txt" 2>/dev/null; then
  rm -rf "$t/aars" "$t/aar-res"
  mkdir -p "$t/aars" "$t/aar-res" "$t/classes" "$t/test-classes"
  grep -E ':aar:' "$list" | sed -E 's/^ +//; s/ .*//' | while IFS=: read -r g a _ v scope file; do
    d="$t/aars/$g.$a"
    unzip -qo "$file" -d "$d"
    out="$t/classes"; [ "$scope" = test ] && out="$t/test-classes"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
      echo "$pkg" >> "$t/aars/packages.txt"
      cp -r "$d/res" "$t/aar-res/$g.$a"
    fi
  done
  # Rewrite what aapt (API 29 framework) can't read.
  find "$t/aar-res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
    s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar"/>}g;
    s{\s*<item name="android:lStar">[^<]*</item>}{}g;
    s{android:lStar}{android_lStar}g;'
  # <macro> definitions: substitute into their @macro/ uses, then drop them.
  perl -0ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' \
    $(grep -rl '<macro' "$t/aar-res" || true) /dev/null > "$t/aars/macros.txt"
  if [ -s "$t/aars/macros.txt" ]; then
    grep -rl -e '@macro/' -e '<macro' "$t/aar-res" | xargs -r perl -0pi -e '
      BEGIN { local $/ = "\n"; open my $m, "<", "'"$t"'/aars/macros.txt"; while (<$m>) { chomp; my ($k, $v) = split /\t/; $M{$k} = $v } }
      s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
      s{\@macro/([\w.]+)}{$M{$1}}g;'
  fi
  find "$t/aar-res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
  mkdir -p "$t/aar-res/extra-attrs/values"
  printf '<resources>\n  <attr name="android_lStar" format="float"/>\n</resources>\n' > "$t/aar-res/extra-attrs/values/attrs.xml"
  cp "$list" "$t/aars/list.txt"
fi

# 2. aapt: the app's resources first (the first match wins), then the libraries'.
args=()
for r in "$t"/aar-res/*; do args+=(-S "$r"); done
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --max-res-version 29 -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" -I "$framework" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

# 3. R: the app's inner classes open for extension; each library package's R extends them.
app="$t/generated-sources/r/biz/bellanix/R.java"
perl -pi -e 's/public static final class/public static class/' "$app"
types=$(perl -ne 'print "$1\n" if /public static class (\w+)/' "$app")
sort -u "$t/aars/packages.txt" | while read -r pkg; do
  dir="$t/generated-sources/r/${pkg//.//}"
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for ty in $types; do echo "  public static class $ty extends biz.bellanix.R.$ty {}"; done
    echo "}"
  } > "$dir/R.java"
done

# 4. Robolectric reads the manifest and the compiled resources from here.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=biz.bellanix
EOF
