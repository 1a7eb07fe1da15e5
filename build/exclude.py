#!/usr/bin/env python3
"""Rewrites build-exclude.txt: the source files that do not compile yet, and those that fail because they
use one. Starts from an empty list (or the current one with --keep), compiles, adds every file the compiler
names, and repeats until the build passes. Run from the project's root: python3 build/exclude.py [--keep]"""
import re, subprocess, sys

LIST = "build-exclude.txt"
ERROR = re.compile(r"^\[ERROR\] (?:file://)?\S*?/build-src/(\S+?\.(?:kt|java))[:\[]")

def compile_with(excluded, build_dir):
    with open(LIST, "w") as f:
        f.write("".join(p + "\n" for p in sorted(excluded)))
    out = subprocess.run(["mvn", "-B", "-o", "compile", f"-Dbuild.dir={build_dir}"],
                         capture_output=True, text=True).stdout
    failing = {m.group(1) for line in out.splitlines() if (m := ERROR.match(line))}
    if not failing and "BUILD SUCCESS" not in out:
        sys.exit("exclude: the build failed without naming a source file:\n" + out[-3000:])
    return failing

def main():
    excluded = set()
    if "--keep" in sys.argv:
        excluded = {l.strip() for l in open(LIST) if l.strip()}
    build_dir = "target-exclude"
    while True:
        failing = compile_with(excluded, build_dir)
        print(f"excluded {len(excluded)}, failing now {len(failing)}", flush=True)
        if not failing:
            break
        excluded |= failing
    print(f"{len(excluded)} files on {LIST}")

if __name__ == "__main__":
    main()
