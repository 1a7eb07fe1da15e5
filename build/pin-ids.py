#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml so that aapt gives every resource the project defines the id that the
first commit's R.java files gave it (numeric ids keep their values). Run from the project's root after adding or
renaming resources, then commit the file:  python3 build/pin-ids.py
Resources that the first commit's R.java does not name are not pinned: aapt numbers them. Needs the git history.
A copy of ../shared/pin-ids.py with two mends: the first inner class of each R.java is read too (the old pattern
let `class R` swallow it), and attrs are left to aapt, since aapt v1 aborts ("First type is not attr!") when attr is
not the package's first type."""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

FIRST = "be56d57c259d4c8cf386cbf8be5f4fa42bbf95ed"
R_FILES = ["src/main/java/brinoria/matrimony_lib/R.java",
           "src/main/java/brinoria/telugu/matrimony/marriage/vivaha/matching/R.java"]
RES = "src/main/res"
OUT = os.path.join(RES, "values", "public.xml")
FILE_TYPES = {"drawable", "mipmap", "raw", "menu", "xml", "layout", "anim", "animator", "font", "color", "interpolator"}
VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool", "integer": "integer",
              "style": "style", "array": "array", "string-array": "array", "integer-array": "array",
              "attr": "attr", "plurals": "plurals", "fraction": "fraction"}

def first_ids():
    ids = {}
    for path in R_FILES:
        src = subprocess.run(["git", "show", f"{FIRST}:{path}"], capture_output=True, text=True, check=True).stdout
        for m in re.finditer(r"static final class (\w+) \{(.*?)\n\s*\}", src, re.S):
            if m.group(1) in ("R", "styleable", "attr"):
                continue
            for f in re.finditer(r"static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", m.group(2)):
                ids[(m.group(1), f.group(1))] = int(f.group(2), 0)
    return ids

def defined():
    """(type, R field name) -> name as written in the resources; plus ids declared in values."""
    found, value_ids = {}, set()
    for folder in sorted(os.listdir(RES)):
        base = folder.split("-")[0]
        fdir = os.path.join(RES, folder)
        for name in sorted(os.listdir(fdir)):
            path = os.path.join(fdir, name)
            if base == "values":
                if path == OUT:
                    continue
                for el in ET.parse(path).getroot():
                    n = el.get("name")
                    if not n:
                        continue
                    if el.tag == "item" and el.get("type"):
                        found[(el.get("type"), n.replace(".", "_"))] = n
                        if el.get("type") == "id":
                            value_ids.add(n)
                    elif el.tag in VALUE_TAGS:
                        found[(VALUE_TAGS[el.tag], n.replace(".", "_"))] = n
                    elif el.tag == "declare-styleable":
                        for attr in el.iter("attr"):
                            a = attr.get("name", "")
                            if a and not a.startswith("android:"):
                                found[("attr", a)] = a
                continue
            if base in FILE_TYPES:
                stem = name.split(".")[0]
                found[(base, stem)] = stem
            if name.endswith(".xml") and base in ("layout", "menu", "xml", "drawable", "navigation"):
                with open(path, encoding="utf-8") as f:
                    for m in re.finditer(r'"@\+id/([\w.]+)"', f.read()):
                        found[("id", m.group(1))] = m.group(1)
    return found, value_ids

def main():
    if not os.path.isdir(RES):
        sys.exit(f"pin-ids: no {RES} here; run from the project's root")
    ids = first_ids()
    found, value_ids = defined()
    pins = sorted(((t, found[(t, n)], v) for (t, n), v in ids.items() if (t, n) in found), key=lambda p: p[2])
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             "<!-- Written by ../shared/pin-ids.py: the ids of the first commit's R.java, kept for the resources"
             " defined here. -->", "<resources>"]
    lines += [f'    <item type="id" name="{n}"/>' for t, n, v in pins if t == "id" and n not in value_ids]
    lines += [f'    <public type="{t}" name="{n}" id="0x{v:08x}"/>' for t, n, v in pins]
    lines.append("</resources>")
    with open(OUT, "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")
    types = sorted({t for t, _, _ in pins})
    print(f"pin-ids: {len(pins)} of {len(ids)} first-commit ids pinned in {OUT}; types: {', '.join(types)}")

if __name__ == "__main__":
    main()
