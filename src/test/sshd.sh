#!/usr/bin/env bash
# Makes the local SSH server that the remote tests log in to: Debian's OpenSSH on 127.0.0.1:22,
# password login, and a local user for the tests. Safe to run twice.
# RemoteTest defaults to the same host, user and password. SshUtil accepts only host keys listed
# in ~/.ssh/known_hosts, so this server's keys are listed there under the name localhost.
set -e
TEST_USER=qatools
TEST_PASSWORD=qatools

missing=""
[ -x /usr/sbin/sshd ] || missing="$missing openssh-server"
command -v zip >/dev/null || missing="$missing zip"
command -v unzip >/dev/null || missing="$missing unzip"
if [ -n "$missing" ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q $missing
fi

if ! id "$TEST_USER" >/dev/null 2>&1; then
  useradd -m -s /bin/bash "$TEST_USER"
  echo "$TEST_USER:$TEST_PASSWORD" | chpasswd
fi

trust_localhost() {
  # Java's user.home is the account's home from the password database, whatever $HOME says
  known="$(getent passwd "$(id -u)" | cut -d: -f6)/.ssh/known_hosts"
  mkdir -p "$(dirname "$known")"
  ssh-keygen -R localhost -f "$known" >/dev/null 2>&1 || true
  ssh-keyscan -t ecdsa,rsa 127.0.0.1 2>/dev/null | sed 's/^127\.0\.0\.1 /localhost /' >> "$known"
}

if (exec 3<>/dev/tcp/127.0.0.1/22) 2>/dev/null; then
  echo "sshd.sh: something listens on 127.0.0.1:22 already"
  trust_localhost
  exit 0
fi
mkdir -p /run/sshd
ssh-keygen -A >/dev/null
/usr/sbin/sshd -o ListenAddress=127.0.0.1 -o Port=22 -o PasswordAuthentication=yes
for i in 1 2 3 4 5 6 7 8 9 10; do
  (exec 3<>/dev/tcp/127.0.0.1/22) 2>/dev/null && { echo "sshd.sh: sshd listens on 127.0.0.1:22"; trust_localhost; exit 0; }
  sleep 1
done
echo "sshd.sh: sshd did not start" >&2
exit 1
