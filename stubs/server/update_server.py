#!/usr/bin/env python3
"""Stand-in for the dictionary's update server (SOAP namespace urn:DRWS_MOBILE).

Answers the SOAP 1.1 calls that DreSoapAdapter makes, dl_newword and get_update_content, from
the files in a folder read at each request, and serves those files over plain HTTP GET on the
same port. Any other method gets a SOAP fault.

    python3 stubs/server/update_server.py FOLDER [PORT]      (loopback only, port 8086 by default)

FOLDER holds:
  newword/<dict>/<num>.dnw  new-word files (in the format addNewWord of stubs/engine/dreengine.c
                            imports) of the dictionary whose net id is <dict> (dictNetID, e.g.
                            00010201), numbered <num>; dl_newword lists those newer than l_num.
  update.properties         key=value lines: p_code, type, language (comma-separated), name,
                            version, date, description, apk (a file name in FOLDER);
                            get_update_content answers status=0 unless p_code and type match and
                            lang is one of language.
Links name the host and port the request came to.
"""

import os
import re
import sys
import time
import xml.etree.ElementTree as ET
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape

ENV = "http://schemas.xmlsoap.org/soap/envelope/"
NAMESPACE = "urn:DRWS_MOBILE"
FOLDER = "."


def count_entries(path):
	"""Headwords in a new-word file (the format addNewWord of stubs/engine/dreengine.c imports:
	a first line "WNBE <direction>", then entries whose headword lines start with none of # = ~)."""
	with open(path, "rb") as f:
		lines = f.read().split(b"\n")[1:]
	return sum(1 for line in lines if line.rstrip(b"\r")[:1] not in (b"", b"#", b"=", b"~"))


def dl_newword(params, base):
	last = int(params.get("l_num") or 0)
	dict_code = params.get("dict", "")
	folder = os.path.join(FOLDER, "newword", dict_code)
	files = []
	if re.fullmatch(r"[0-9A-Za-z]+", dict_code) and os.path.isdir(folder):
		for name in os.listdir(folder):
			m = re.match(r"(\d+)\.", name)
			if m and int(m.group(1)) > last:
				files.append((int(m.group(1)), name))
	records = ""
	for num, name in sorted(files):
		path = os.path.join(folder, name)
		date = time.strftime("%Y-%m-%d", time.localtime(os.path.getmtime(path)))
		records += "name=%s; cnt=%d; dict=%s; num=%d; date=%s; link=%s/newword/%s/%s; " % (
			name, count_entries(path), dict_code, num, date, base, dict_code, name)
	return "status=1; " + records


def get_update_content(params, base):
	info = {}
	with open(os.path.join(FOLDER, "update.properties"), encoding="utf-8") as f:
		for line in f:
			if "=" in line and not line.lstrip().startswith("#"):
				key, value = line.split("=", 1)
				info[key.strip()] = value.strip()
	lang = params.get("lang", "")
	if (params.get("p_code") != info.get("p_code") or params.get("type") != info.get("type")
			or lang not in info.get("language", "").split(",")):
		return "status=0"
	return ("status=1<name>%s</name><version>%s</version><language>%s</language><date>%s</date>"
		"<description>%s</description><apkUrl>%s/%s</apkUrl>") % (
		info["name"], info["version"], lang, info["date"], info["description"], base, info["apk"])


METHODS = {"dl_newword": dl_newword, "get_update_content": get_update_content}


def envelope(body):
	return ('<?xml version="1.0" encoding="UTF-8"?><SOAP-ENV:Envelope xmlns:SOAP-ENV="%s">'
		'<SOAP-ENV:Body>%s</SOAP-ENV:Body></SOAP-ENV:Envelope>' % (ENV, body)).encode("utf-8")


def fault(code, text):
	return envelope("<SOAP-ENV:Fault><faultcode>SOAP-ENV:%s</faultcode><faultstring>%s</faultstring>"
		"</SOAP-ENV:Fault>" % (code, escape(text)))


class Handler(BaseHTTPRequestHandler):
	def send(self, status, ctype, data):
		self.send_response(status)
		self.send_header("Content-Type", ctype)
		self.send_header("Content-Length", str(len(data)))
		self.end_headers()
		self.wfile.write(data)

	def do_POST(self):
		data = self.rfile.read(int(self.headers.get("Content-Length", 0)))
		try:
			call = ET.fromstring(data).find("{%s}Body" % ENV)[0]
		except (ET.ParseError, TypeError, IndexError):
			return self.send(500, "text/xml; charset=utf-8", fault("Client", "not a SOAP 1.1 envelope"))
		method = call.tag.split("}")[-1]
		if method not in METHODS:
			return self.send(500, "text/xml; charset=utf-8", fault("Client", "unknown method " + method))
		params = {child.tag.split("}")[-1]: child.text or "" for child in call}
		try:
			result = METHODS[method](params, "http://" + self.headers.get("Host", "%s:%d" % self.server.server_address))
		except (OSError, KeyError, ValueError) as e:
			return self.send(500, "text/xml; charset=utf-8", fault("Server", "%s: %s" % (type(e).__name__, e)))
		body = '<ns1:%sResponse xmlns:ns1="%s"><return>%s</return></ns1:%sResponse>' % (
			method, NAMESPACE, escape(result), method)
		self.send(200, "text/xml; charset=utf-8", envelope(body))

	def do_GET(self):
		root = os.path.realpath(FOLDER)
		path = os.path.realpath(os.path.join(root, self.path.split("?")[0].lstrip("/")))
		if not path.startswith(root + os.sep) or not os.path.isfile(path):
			return self.send(404, "text/plain", b"not found")
		with open(path, "rb") as f:
			self.send(200, "application/octet-stream", f.read())


if __name__ == "__main__":
	if len(sys.argv) < 2:
		sys.exit("usage: update_server.py FOLDER [PORT]")
	FOLDER = sys.argv[1]
	port = int(sys.argv[2]) if len(sys.argv) > 2 else 8086
	server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
	print("update server on http://127.0.0.1:%d/ from %s" % (port, FOLDER), flush=True)
	server.serve_forever()
