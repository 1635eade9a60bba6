#!/bin/bash
# Rewrites README.md's "Left out of the build" list: compiles the whole tree (target/classes removed each
# round), leaves out what fails and, as a first guess, what needs it; then takes those guesses back and lets the
# compiler alone decide, until the build is green. Lines with a reason of their own (not one these scripts
# write) stay as they are. Usage, from the project folder: bash tools/left-out/run.sh   (log: target/iter-last.log)
# manual.py BRANCH...: after a merge, carries the hand-written reasons of those branches' READMEs into this one.
set -e
ROOT=$(pwd); export ROOT
rm -f target/iter-excluded.json
python3 "$(dirname "$0")/iter.py" ${ITER:-40}
python3 "$(dirname "$0")/readme.py"
