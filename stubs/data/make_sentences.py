#!/usr/bin/env python3
# Writes the sample dialect sentences for the dialect sentence screen (shelf entry -7,
# ui/LocalSentenceEntryView): the database dreye/dict/Database/DialectSentence.db (the app's
# R.string.dialectpath1, <path>Database/DialectSentence.db), made from the schema
# src/main/sql/DialectSentence.sql, and the sentence recordings in
# sdcard/dreye/TrueVoice/CHS/Dialect/Sen/ (DreRunInfo.truePathDialectSen): one file a dialect,
# named as DrePlayTrueVoice.PlayDialect(1, file, start, length) reads them, each the WAV files of
# the sentences one after another; SRData holds each one's start and length.
# The speech is made by Debian's espeak-ng, as TrueVoice/make_voices.py does (it has voices for
# Mandarin and Cantonese only, so the Min, Shanghai and Sichuan texts are read by Mandarin voices).
# Needs espeak-ng and sox. Run: python3 stubs/data/make_sentences.py
import os
import sqlite3
import sys

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, os.path.join(HERE, "sdcard", "dreye", "TrueVoice"))
from make_voices import speak

DB = os.path.join(HERE, "dreye", "dict", "Database", "DialectSentence.db")
SEN = os.path.join(HERE, "sdcard", "dreye", "TrueVoice", "CHS", "Dialect", "Sen")
SCHEMA = os.path.join(HERE, "..", "..", "src", "main", "sql", "DialectSentence.sql")
# PlayDialect's file numbers 1..4: file name and voice
FILES = [("TWSSound.data", "cmn+f2"), ("ShSenSnd.data", "cmn+m3"), ("CTSSound.data", "yue+f3"),
	("SCSSound.data", "cmn+f4")]
# category, then its sentences: Mandarin, then Min, Shanghai, Cantonese, Sichuan
SENTENCES = [
	("问候", [
		("你好吗？", "汝好无？", "侬好伐？", "你好吗？", "你好不嘛？"),
		("好久不见。", "真久无看见。", "长远勿见。", "好耐冇见。", "好久没见了。")]),
	("购物", [
		("这个多少钱？", "这个偌济钱？", "迭只几钿？", "呢个几多钱？", "这个好多钱？"),
		("太贵了。", "伤贵矣。", "忒贵了。", "太贵喇。", "太贵了嘛。")]),
	("饮食", [
		("我想喝茶。", "我想欲啉茶。", "我想吃茶。", "我想饮茶。", "我想喝茶。")]),
]


def main():
	if os.path.exists(DB):
		os.remove(DB)
	db = sqlite3.connect(DB)
	with open(SCHEMA, encoding="utf-8") as f:
		db.executescript(f.read())
	sounds = [bytearray() for _ in FILES]
	sid = 0
	for cid, (category, sentences) in enumerate(SENTENCES, 1):
		db.execute("INSERT INTO SRData_Cate (id, name) VALUES (?, ?)", (cid, category))
		for mandarin, *dialects in sentences:
			sid += 1
			db.execute("INSERT INTO SRData_SEN_List (id, cid, sentence) VALUES (?, ?, ?)", (sid, cid, mandarin))
			for n, text in enumerate(dialects):
				wav = speak(text, FILES[n][1])
				db.execute("INSERT INTO SRData (sid, dialect, text, start, length) VALUES (?, ?, ?, ?, ?)",
					(sid, n + 1, text, len(sounds[n]), len(wav)))
				sounds[n] += wav
	db.commit()
	db.close()
	os.makedirs(SEN, exist_ok=True)
	for (name, _), data in zip(FILES, sounds):
		with open(os.path.join(SEN, name), "wb") as f:
			f.write(data)


if __name__ == "__main__":
	main()
