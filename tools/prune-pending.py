#!/usr/bin/env python3
# Adds every first-commit source with a compile error to build-pending.txt (with its first error), reading a mvn log.
# usage: mvn -B -ntp compile > build.log; python3 tools/prune-pending.py build.log   (repeat until the build passes)
import re, sys, os
log = open(sys.argv[1], errors='replace').read().splitlines()
root = os.getcwd()
pend_path = 'build-pending.txt'
pend = {}
if os.path.exists(pend_path):
    for l in open(pend_path):
        l = l.rstrip('\n')
        if l and not l.startswith('#'):
            p, _, r = l.partition(' ')
            pend[p] = r.strip()
new = {}
for l in log:
    m = re.match(r'\[ERROR\] file://(\S+?\.(?:kt|java)):(\d+):(\d+) (.*)', l) or re.match(r'\[ERROR\] (/\S+?\.(?:kt|java)):\[(\d+),(\d+)\] (.*)', l)
    if not m: continue
    path = m.group(1)
    if '/target/app-src/' not in path: 
        print('non-app error:', l); continue
    rel = 'src/main/java/' + path.split('/target/app-src/')[1]
    if rel not in new and rel not in pend:
        new[rel] = m.group(4).strip()
for k, v in new.items(): pend[k] = v
with open(pend_path, 'w') as f:
    f.write('# First-commit sources not in the build yet, each with the first compile error it meets (tools/android-build.groovy leaves them out)\n')
    for k in sorted(pend): f.write(f'{k} {pend[k]}\n')
print(len(new), 'new;', len(pend), 'pending')
sys.exit(0 if new else 1)
