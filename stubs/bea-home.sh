#!/usr/bin/env bash
# Stand-in of a WebLogic install: lays out WebLogic VERSION (6 to 10) under BEA_HOME, with the
# stand-in server that the build makes (target/weblogic.jar) as its weblogic.jar, a policy file and
# a domain "mydomain". Prints the settings that name them, in the preference file's format.
# Usage: stubs/bea-home.sh BEA_HOME VERSION [WEBLOGIC_JAR]
set -e
home=$(mkdir -p "$1" && cd "$1" && pwd)
jar=${3:-$(dirname "$0")/../target/weblogic.jar}
case $2 in
	6) root=$home/wlserver6.1 lib=$home/wlserver6.1/lib domains=$home/wlserver6.1 ;;
	7) root=$home/weblogic700 lib=$home/weblogic700/server/lib domains=$home/user_projects ;;
	8) root=$home/weblogic81 lib=$home/weblogic81/server/lib domains=$home/user_projects/domains ;;
	9) root=$home/weblogic92 lib=$home/weblogic92/server/lib domains=$home/user_projects/domains ;;
	10) root=$home/wlserver_10.3 lib=$home/wlserver_10.3/server/lib domains=$home/user_projects/domains ;;
	*) echo "usage: $0 BEA_HOME 6|7|8|9|10 [WEBLOGIC_JAR]" >&2; exit 2 ;;
esac
mkdir -p "$lib"
if [ "$2" = 6 ]; then mkdir -p "$root/config/mydomain"; else mkdir -p "$domains/mydomain"; fi
cp "$jar" "$lib/weblogic.jar"
touch "$lib/weblogic.policy"
echo "BEA_HOME=$home"
echo "ROOT_DIRECTORY=$root"
echo "DOMAIN_DIRECTORY=$domains"
echo "DOMAIN_NAME=mydomain"
echo "POLICY_FILE=$lib/weblogic.policy"
