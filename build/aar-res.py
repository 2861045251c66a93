"""Rewrites an AAR's res into the form Debian's aapt (aapt1) reads: <id name> becomes
<item type="id" name>, an attribute named twice in one declare-styleable is kept once, android:
attributes lose the format that only aapt2 lets them restate, and every id that a layout names is
declared up front (aapt1 takes no @id/x before its @+id/x)."""
import re, sys, pathlib

res = pathlib.Path(sys.argv[1])
ids = set()
for path in res.glob("layout*/*.xml"):
    ids.update(re.findall(r'"@\+?id/([A-Za-z0-9_]+)"', path.read_text(encoding="utf-8")))
if ids:
    (res / "values").mkdir(exist_ok=True)
    (res / "values" / "aapt1_ids.xml").write_text(
        "<resources>\n" + "".join(f'<item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")

for path in res.glob("values*/*.xml"):
    text = path.read_text(encoding="utf-8")
    new = re.sub(r"<id name=", '<item type="id" name=', text)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)

    def dedupe(match):
        seen = set()
        def keep(attr):
            name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            return attr.group(0)
        return re.sub(r'<attr name="[^"]+"[^>]*?(/>|>.*?</attr>)', keep, match.group(0), flags=re.S)

    new = re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, new, flags=re.S)
    if new != text:
        path.write_text(new, encoding="utf-8")
