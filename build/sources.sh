#!/usr/bin/env bash
# Lays the sources that the build compiles into one tree: src/main/java and stubs/java, less the files named in
# build/excluded-sources.txt (the one exclusion list: files that do not compile yet; it only shrinks).
# usage: sources.sh BASEDIR OUT_DIR
set -euo pipefail
base=$1 out=$2
list=$base/build/excluded-sources.txt
rm -rf "$out"; mkdir -p "$out"
declare -A excluded=()
if [ -f "$list" ]; then
  while IFS= read -r f; do
    f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
    [ -n "$f" ] && excluded[$f]=1
  done < "$list"
fi
n=0
for root in src/main/java stubs/java; do
  [ -d "$base/$root" ] || continue
  while IFS= read -r -d '' f; do
    rel=${f#"$base/"}
    [ -n "${excluded[$rel]+x}" ] && continue
    dest=$out/${rel#"$root/"}
    mkdir -p "$(dirname "$dest")"
    cp "$f" "$dest"
    n=$((n + 1))
  done < <(find "$base/$root" \( -name '*.java' -o -name '*.kt' \) -print0)
done
echo "sources: $n files compiled, ${#excluded[@]} excluded"
