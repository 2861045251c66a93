"""Moves the class references of the AARs' classes from the old Android support library to AndroidX,
as Jetifier does in an Android build: the served arouter-api, refresh-layout-kernel and its classic
header were built against the support library. Rewrites the UTF-8 constants of each class file in the
folder given; fails on a support reference that the map does not cover and that no class in the folder
answers (androidx.core keeps a few classes under their support names)."""
import pathlib, re, struct, sys

MOVES = {
    "android/support/annotation/": "androidx/annotation/",
    "android/support/v4/app/ActivityCompat": "androidx/core/app/ActivityCompat",
    "android/support/v4/app/ActivityOptionsCompat": "androidx/core/app/ActivityOptionsCompat",
    "android/support/v4/app/Fragment": "androidx/fragment/app/Fragment",
    "android/support/v4/app/FragmentActivity": "androidx/fragment/app/FragmentActivity",
    "android/support/v4/app/FragmentManager": "androidx/fragment/app/FragmentManager",
    "android/support/v4/content/ContextCompat": "androidx/core/content/ContextCompat",
    "android/support/v4/view/NestedScrollingChild": "androidx/core/view/NestedScrollingChild",
    "android/support/v4/view/NestedScrollingChildHelper": "androidx/core/view/NestedScrollingChildHelper",
    "android/support/v4/view/NestedScrollingParent": "androidx/core/view/NestedScrollingParent",
    "android/support/v4/view/NestedScrollingParentHelper": "androidx/core/view/NestedScrollingParentHelper",
    "android/support/v4/view/ScrollingView": "androidx/core/view/ScrollingView",
    "android/support/v4/view/ViewCompat": "androidx/core/view/ViewCompat",
    "android/support/v4/view/ViewPager": "androidx/viewpager/widget/ViewPager",
    "android/support/v4/widget/NestedScrollView": "androidx/core/widget/NestedScrollView",
    "android/support/v7/widget/RecyclerView": "androidx/recyclerview/widget/RecyclerView",
    "android/support/design/widget/AppBarLayout": "com/google/android/material/appbar/AppBarLayout",
    "android/support/design/widget/CoordinatorLayout": "androidx/coordinatorlayout/widget/CoordinatorLayout",
}
# A whole class name (a package prefix ends in "/"); inner classes ($) move with their outer class.
PATTERN = re.compile("|".join(re.escape(k) + ("" if k.endswith("/") else r"(?=[$;<]|$)")
                              for k in sorted(MOVES, key=len, reverse=True)))
NAME = re.compile(r"android/support/[\w/]+")
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, index = bytearray(data[:10]), 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].decode("utf-8", "surrogatepass")
            text = PATTERN.sub(lambda m: MOVES[m.group(0)], text)
            MISSING.update(name for name in NAME.findall(text)
                           if not (ROOT / (name + ".class")).exists())
            encoded = text.encode("utf-8", "surrogatepass")
            out += bytes([1]) + struct.pack(">H", len(encoded)) + encoded
            pos += 3 + length
        else:
            size = SIZES[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


ROOT = pathlib.Path(sys.argv[1])
MISSING = set()
for path in ROOT.rglob("*.class"):
    data = path.read_bytes()
    if b"android/support/" in data:
        path.write_bytes(jetify(data))
if MISSING:
    raise SystemExit("jetify: no AndroidX name for " + ", ".join(sorted(MISSING)))
