#!/usr/bin/env python3
"""Pin every resource in src/main/res to its id in the committed R.java.

Writes res/values/public.xml, adds an ids.xml entry for every id a layout uses (layouts must
say @id/..., not @+id/...: this script rewrites them), and fails on a resource that R.java lacks.
Run from anywhere: python3 .ci/public_xml.py
"""
import os
import re
import sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, "src/main/res")
R_JAVA = os.path.join(ROOT, "src/main/java/com/beldavan/goldfish/R.java")
OWN = ("public.xml", "ids.xml")
ARRAYS = ("string-array", "integer-array", "array")


def r_ids():
	ids, cls = {}, None
	for line in open(R_JAVA, encoding="utf-8"):
		m = re.search(r"static final class (\w+)", line)
		if m:
			cls = m.group(1)
		m = re.search(r"static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
		if m:
			ids[(cls, m.group(1))] = m.group(2)
	return ids


def resources():
	found, layout_ids = set(), set()
	for d in sorted(os.listdir(RES)):
		kind = d.split("-")[0]
		for f in sorted(os.listdir(os.path.join(RES, d))):
			path = os.path.join(RES, d, f)
			if kind == "values":
				if f in OWN:
					continue
				for el in ET.parse(path).getroot():
					t = "array" if el.tag in ARRAYS else el.get("type", el.tag)
					if t not in ("eat-comment", "skip", "declare-styleable"):
						found.add((t, el.get("name")))
			else:
				found.add((kind, f.split(".")[0]))
				if f.endswith(".xml"):
					text = open(path, encoding="utf-8").read()
					layout_ids |= set(re.findall(r"@\+?id/(\w+)", text))
					if "@+id/" in text:
						open(path, "w", encoding="utf-8").write(text.replace("@+id/", "@id/"))
	return found, layout_ids


def main():
	ids = r_ids()
	found, layout_ids = resources()
	ids_xml = os.path.join(RES, "values/ids.xml")
	declared = set()
	if os.path.exists(ids_xml):
		declared = {el.get("name") for el in ET.parse(ids_xml).getroot() if el.get("type") == "id"}
	declared |= layout_ids
	found |= {("id", n) for n in declared}
	missing = sorted(k for k in found if k not in ids)
	for t, n in missing:
		print("not in R.java: %s/%s" % (t, n), file=sys.stderr)
	if missing:
		sys.exit(1)
	with open(ids_xml, "w", encoding="utf-8") as out:
		out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
		for n in sorted(declared, key=lambda n: ids[("id", n)]):
			out.write('    <item type="id" name="%s"/>\n' % n)
		out.write("</resources>\n")
	with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as out:
		out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
		for t, n in sorted(found, key=lambda k: ids[k]):
			out.write('    <public type="%s" name="%s" id="%s"/>\n' % (t, n, ids[(t, n)]))
		out.write("</resources>\n")
	print("pinned %d resources (%d ids)" % (len(found), len(declared)))


if __name__ == "__main__":
	main()
