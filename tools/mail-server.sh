#!/usr/bin/env bash
# Starts GreenMail for runs (src/test/java/device/MailServer.java): IMAP 3143, SMTP 3025, one user, a few messages.
# usage: tools/mail-server.sh [ADDRESS] [PASSWORD] [COUNT] [html]   (html: the first message has an HTML body and an attachment;
# the user has Drafts, Sent and Trash, listed with their special use)
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile
mvn -B -ntp -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-cp.txt
java -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" device.MailServer "$@"
