# Part of tools/left-out (see run.sh): carries hand-written left-out reasons from branch READMEs into this one.
import re,subprocess,sys
AUTO=('does not compile yet','needs ','tmp','a part of another file','copy of library','misplaced copy','superseded by the R')
manual={}
for b in sys.argv[1:]:
    t=subprocess.run(['git','show',b+':README.md'],capture_output=True,text=True).stdout
    for m in re.finditer(r'^- `src/main/java/([^`]+)` — (.*)$',t,re.M):
        p,why=m.groups()
        if why.startswith(AUTO): continue
        manual[p]=why
readme=open('README.md').read()
head,left=readme.split('## Left out of the build')
lines=[l for l in left.split('\n') if l.startswith('- `src/main/java/')]
have={re.match(r'- `src/main/java/([^`]+)`',l).group(1) for l in lines}
out=[]
for l in lines:
    p=re.match(r'- `src/main/java/([^`]+)`',l).group(1)
    if p in manual: l='- `src/main/java/%s` — %s'%(p,manual[p])
    out.append(l)
add=['- `src/main/java/%s` — %s'%(p,w) for p,w in sorted(manual.items()) if p not in have]
open('README.md','w').write(head+'## Left out of the build\n\nThe build compiles every file under src/main/java except those listed here (one line each, path — why).\n\n'+'\n'.join(out+add)+'\n')
print(len(manual),'manual,',len(add),'added')
