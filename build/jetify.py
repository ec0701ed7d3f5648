#!/usr/bin/env python3
"""Jetifier for the class files of a library built against the old Android support library (as Android's
build rewrites them when android.enableJetifier is on): rewrites each class file's constant pool so that
the support classes it names are read as their androidx / Material names. Usage: jetify.py <class dir>..."""
import os, struct, sys

MAP = [  # longest prefixes first
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/app/Fragment', 'androidx/fragment/app/Fragment'),
    ('android/support/v4/content/ContextCompat', 'androidx/core/content/ContextCompat'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
    ('android/support/annotation/', 'androidx/annotation/'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}

def rewrite(s):
    for old, new in MAP:
        s = s.replace(old, new)
    return s

def jetify(path):
    data = open(path, 'rb').read()
    if b'android/support/' not in data:
        return
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = [data[:10]], 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = rewrite(data[i + 3:i + 3 + length].decode('utf-8', 'surrogatepass')).encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + SIZES[tag]])
            i += 1 + SIZES[tag]
            n += tag in (5, 6)  # long and double take two slots
        n += 1
    out.append(data[i:])
    open(path, 'wb').write(b''.join(out))

for root in sys.argv[1:]:
    for d, _, files in os.walk(root):
        for f in files:
            if f.endswith('.class'):
                jetify(os.path.join(d, f))
