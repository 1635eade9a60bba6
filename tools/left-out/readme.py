#!/usr/bin/env python3
# Part of tools/left-out (see run.sh): writes README.md's left-out list, a folder a line where the whole folder is out.
import json, os, re, subprocess, collections, sys
ROOT=os.environ.get('ROOT',os.getcwd()); SRC=ROOT+'/src/main/java'
ex=json.load(open(ROOT+'/target/iter-excluded.json'))
skip=set(sys.argv[1:])  # untracked files to leave unnamed
files=[]
for dp,dn,fn in os.walk(SRC):
    for f in fn:
        p=os.path.relpath(os.path.join(dp,f),SRC)
        if p in skip: continue
        files.append(p)
exset={f for f in files if f in ex}
# folders: all files under it excluded
def under(d): return [f for f in files if f.startswith(d+'/')]
dirs=sorted({os.path.dirname(f) for f in files if os.path.dirname(f)}, key=lambda d:(d.count('/'),d))
alldirs=set()
for f in files:
    d=os.path.dirname(f)
    while d: alldirs.add(d); d=os.path.dirname(d)
full=set()
for d in sorted(alldirs,key=lambda d:(d.count('/'),d)):
    if any(d.startswith(x+'/') for x in full): continue
    u=under(d)
    if u and all(f in exset for f in u): full.add(d)
def short(r):
    r=re.sub(r'needs (\S+), which is left out',lambda m:'needs '+os.path.basename(m.group(1))+', which is left out',r)
    return r
lines=[]
for d in sorted(full):
    rs=collections.Counter(ex[f].split(':')[0] if ex[f].startswith('does not') else re.sub(r'needs .*','needs classes that are left out',ex[f]) for f in under(d))
    why='; '.join('%s (%d)'%(k,v) for k,v in rs.most_common(3))
    lines.append('- `src/main/java/%s/` — %s'%(d,why))
for f in sorted(exset):
    if any(f.startswith(d+'/') for d in full): continue
    lines.append('- `src/main/java/%s` — %s'%(f,short(ex[f])))
base=open(ROOT+'/README.md').read().split('## Left out of the build')[0]+'## Left out of the build\n\nThe build compiles every file under src/main/java except those listed here (one line each, path — why).\n'
open(ROOT+'/README.md','w').write(base+'\n'+'\n'.join(lines)+'\n')
print(len(lines),'lines')
