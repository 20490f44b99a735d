#!/usr/bin/env python3
# git merge driver for build-pending.txt (see .gitattributes): a file stays pending only while both sides list it;
# files that either side newly lists are added.  usage (git config): python3 tools/merge-pending.py %O %A %B
import sys
def read(p):
    d = {}
    for l in open(p):
        l = l.rstrip('\n')
        if l and not l.startswith('#'):
            k, _, r = l.partition(' '); d[k] = r
    return d
base, ours, theirs = (read(p) for p in sys.argv[1:4])
out = {k: v for k, v in ours.items() if k in theirs or k not in base}
out.update({k: v for k, v in theirs.items() if k not in base and k not in out})
head = [l for l in open(sys.argv[2]) if l.startswith('#')]
with open(sys.argv[2], 'w') as f:
    f.writelines(head)
    for k in sorted(out): f.write(f'{k} {out[k]}\n')
