#!/bin/sh
# Builds each stubs/native/<name>/ folder of C sources into <out>/lib<name>.so for this machine's CPU.
# usage: build.sh <out-dir> <java-home>
set -e
out=$1
jh=$2
mkdir -p "$out"
for d in stubs/native/*/; do
	[ -d "$d" ] || continue
	name=$(basename "$d")
	gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/lib$name.so" "$d"*.c -lm
done
