#!/usr/bin/env bash
# The Android steps of the build, run by Maven in generate-sources (pom.xml):
#  1. copies the first commit's sources that are in the build (all of src/main/java but the files
#     named in not-yet-built.txt) to target/app-src, which the compilers read;
#  2. unpacks every AAR of the dependencies (target/aars.txt, written by maven-dependency-plugin)
#     and merges its classes.jar and libs/*.jar into target/classes (test-only AARs: test-classes);
#  3. compiles src/main/res and the AARs' res/ with aapt into target/resources.ap_ (what Robolectric
#     loads) and writes R for the app package, com.cysavio.secureapp and unnamed (same ids), and an R
#     for each library package whose inner classes extend the app's; javac compiles them.
# Usage: prepare-android.sh <target dir> <app package>
set -euo pipefail
T=$1
PKG=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
EXTRA_PACKAGES=com.cysavio.secureapp:unnamed

# 1. sources in the build
rm -rf "$T/app-src"
mkdir -p "$T/app-src"
{ grep -v '^\s*\(#\|$\)' "$ROOT/not-yet-built.txt" || true; } | sed 's/\s*$//' | sort -u > "$T/not-yet-built.sorted"
(cd "$ROOT" && find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort) \
    | comm -23 - "$T/not-yet-built.sorted" \
    | while read -r f; do
        dest="$T/app-src/${f#src/main/java/}"
        mkdir -p "$(dirname "$dest")"
        cp -p "$ROOT/$f" "$dest"
    done

# 2. AARs
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
RES_DIRS=()
LIB_PACKAGES=()
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads no aapt2-only syntax: <id name=".."/> and formats on android: attrs
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
                -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
        fi
        touch "$dir/.unpacked"
    fi
    case "$aar" in
        */androidx/test/*) out="$T/test-classes" ;;
        *) out="$T/classes" ;;
    esac
    stamp="$out/META-INF/aars/$name"
    if [ ! -f "$stamp" ]; then
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
        done
        mkdir -p "$(dirname "$stamp")"
        touch "$stamp"
    fi
    [ "$out" = "$T/classes" ] || continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES_DIRS+=("$dir/res")
    LIB_PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# 3. resources and R, again only when the manifest, res/ or the AARs changed
SUM=$( (cat "$ROOT/src/main/AndroidManifest.xml" "$T/aars.txt" "$0";
        find "$ROOT/src/main/res" -type f -print0 | sort -z | xargs -0 cat) | md5sum | cut -d' ' -f1)
if [ -f "$T/resources.ap_" ] && [ "$(cat "$T/aapt.sum" 2>/dev/null)" = "$SUM" ] \
        && [ -f "$T/classes/${PKG//.//}/R.class" ]; then
    exit 0
fi
rm -rf "$T/aapt" "$T/generated-r"
mkdir -p "$T/aapt/ids/values" "$T/generated-r"
# forward @id references (an @id/x before its @+id/x) fail in aapt v1: declare every @+id first
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$ROOT/src/main/res" "${RES_DIRS[@]}" 2>/dev/null \
        | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$T/aapt/ids/values/ids.xml"
S_ARGS=(-S "$ROOT/src/main/res")
for d in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$d"); done
S_ARGS+=(-S "$T/aapt/ids")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" -I "$FW" "${S_ARGS[@]}" \
    -J "$T/generated-r" --extra-packages "$EXTRA_PACKAGES" \
    -F "$T/resources.ap_" --output-text-symbols "$T/aapt" 2>&1 | { grep -v '^nothing matches overlay file' || true; }

APP_R="$T/generated-r/${PKG//.//}/R.java"
sed -i 's/public static final class/public static class/' "$APP_R"
INNER=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for lib in $(printf '%s\n' "${LIB_PACKAGES[@]}" | sort -u); do
    case ":$PKG:$EXTRA_PACKAGES:" in *":$lib:"*) continue ;; esac
    file="$T/generated-r/${lib//.//}/R.java"
    mkdir -p "$(dirname "$file")"
    {
        echo "package $lib;"
        echo "public final class R {"
        for c in $INNER; do echo "    public static class $c extends $PKG.R.$c { }"; done
        echo "}"
    } > "$file"
done
find "$T/generated-r" -name '*.java' > "$T/aapt/r-sources.txt"
javac -nowarn -encoding UTF-8 -source 11 -target 11 -d "$T/classes" @"$T/aapt/r-sources.txt" 2>&1 \
    | grep -v '^warning\|^Note\|^1 warning' || true
[ -f "$T/classes/${PKG//.//}/R.class" ]
echo "$SUM" > "$T/aapt.sum"
