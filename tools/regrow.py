#!/usr/bin/env python3
"""Brings files back into the build: takes the given path prefixes (relative to src/main/java; none = every file)
off the auto part of build-excludes.txt, compiles, and puts each file that fails back on the list, until the
build compiles. Lines above the marker (files kept out on purpose) are never touched.
  python3 tools/regrow.py [prefix ...]"""
import os, re, subprocess, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
MARK = '# --- files that do not compile yet ---'
lines = open('build-excludes.txt').read().splitlines()
i = lines.index(MARK)
head, auto = lines[:i + 1], lines[i + 1:]
prefixes = [p.replace('$', '?') for p in sys.argv[1:]]
keep = [l for l in auto if prefixes and not any(l.startswith(p) for p in prefixes)]
open('build-excludes.txt', 'w').write('\n'.join(head + keep) + '\n')
pat = re.compile(r'/target/src-main/(\S+?\.(?:kt|java))')
# classes of files that were taken out of the build would stay in target/classes and hide the failures of
# files that use them: drop the project's own packages before each compile (library classes from the .aar
# files are unpacked there too, so the folder itself stays)
OWN = ['de/fenmenia', 'com/ralnenix', 'com/urbanairship', 'io/valnetra', 'com/google/firebase/perf',
       'com/google/firebase/appcheck', 'com/google/firebase/remoteconfig/FirebaseRemoteConfig']
def drop_own_classes():
    import glob, shutil
    for own in OWN:
        for path in glob.glob('target/classes/' + own + '*'):
            shutil.rmtree(path) if os.path.isdir(path) else os.remove(path)
for it in range(60):
    drop_own_classes()
    out = subprocess.run('mvn -B -o compile 2>&1', shell=True, capture_output=True, text=True).stdout
    open('target/regrow-last.log', 'w').write(out)
    if 'BUILD SUCCESS' in out:
        print('compiles after', it, 'rounds'); sys.exit(0)
    bad = {m.group(1).replace('$', '?') for l in out.splitlines() if l.startswith('[ERROR]') for m in [pat.search(l)] if m}
    ex = set(open('build-excludes.txt').read().splitlines())
    new = sorted(b for b in bad if b not in ex)
    print('round', it, 'failing', len(new), flush=True)
    if not new:
        print(out[-3000:]); sys.exit(1)
    lines = open('build-excludes.txt').read().splitlines()
    i = lines.index(MARK)
    open('build-excludes.txt', 'w').write('\n'.join(lines[:i + 1] + sorted(set(lines[i + 1:]) | set(new))) + '\n')
sys.exit(1)
