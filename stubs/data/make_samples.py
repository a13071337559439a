#!/usr/bin/env python3
# Writes the sample data read by the stand-in dictionary engine (stubs/engine/dreengine.c):
# dictionaries 0 (English-Chinese / Chinese-English), 12 (English-Chinese law), 20 (Oxford) and
# 2076 (dialect words) in the folders the app's paths name (the K lines of 2076 point at the dialect word sounds that
# sdcard/dreye/TrueVoice/make_voices.py writes).
# The list format is described at the top of dreengine.c. Run from anywhere (after make_voices.py):
# python3 stubs/data/make_samples.py
import os
import struct

HERE = os.path.dirname(os.path.abspath(__file__))
DATABASE = os.path.join(HERE, "dreye", "dict", "Database")
DIALECT_WORD = os.path.join(HERE, "sdcard", "dreye", "TrueVoice", "CHS", "Dialect", "Word")
ENGINE = "the stand-in dictionary engine (stubs/engine/dreengine.c)"

EC = """
apple
~M&p@l
~N&p@l
~In. 苹果；苹果树
~KAn apple a day keeps the doctor away.
~L一天一个苹果，医生远离我。
=1
~A复数: apples
=2
~Jthe apple of one's eye
~Q掌上明珠；心肝宝贝

big
~MbIg
~Iadj. 大的；巨大的
~KThey live in a big house.
~L他们住在一所大房子里。
=1
~A比较级: bigger　最高级: biggest
=4
~*同义词
~Qlarge; huge
~*反义词
~Qsmall; little

book
~MbUk
~In. 书；书籍
~KI am reading a book.
~L我在读一本书。
~Iv. 预订；预约
~KWe booked a table for two.
~L我们预订了一张两人桌。
=1
~A复数: books　过去式: booked
=2
~Jbook in
~Q（在旅馆）登记入住

cat
~Mk&t
~In. 猫
~KThe cat is sleeping on the sofa.
~L猫正在沙发上睡觉。
=1
~A复数: cats

dog
~MdOg
~Ndo:g
~In. 狗
~KThe dog barked at the postman.
~L狗冲着邮递员叫。
=1
~A复数: dogs

good
~MgUd
~Iadj. 好的；优良的
~KShe is a good teacher.
~L她是一位好老师。
=1
~A比较级: better　最高级: best
=2
~Jfor good
~Q永远；永久地
~Jgood at
~Q擅长
=4
~*同义词
~Qfine; nice
~*反义词
~Qbad

light
~MlaIt
~In. 光；光线
~KThe light is too bright.
~L光线太亮了。
~Iadj. 轻的
~KThe box is light.
~L这个箱子很轻。
=4
~*反义词
~Qdark; heavy

run
~MrAn
~Iv. 跑；奔跑
~KHe runs every morning.
~L他每天早上跑步。
=1
~A过去式: ran　过去分词: run　现在分词: running
=2
~Jrun out of
~Q用完；耗尽

small
~Msmo:l
~Iadj. 小的
~KThis coat is too small for me.
~L这件外套我穿太小了。
=1
~A比较级: smaller　最高级: smallest
=4
~*同义词
~Qlittle; tiny
~*反义词
~Qbig; large

water
~Mwo:t@
~Nwo:t@r
~In. 水
~KCould I have a glass of water?
~L能给我一杯水吗？
~Iv. 浇水
~KWater the flowers every day.
~L每天给花浇水。

write
~MraIt
~Iv. 写；书写
~KPlease write your name here.
~L请在这里写下你的名字。
=1
~A过去式: wrote　过去分词: written

zoo
~Mzu:
~In. 动物园
~KWe went to the zoo on Sunday.
~L我们星期天去了动物园。
"""

CE = """
大
~Gdà
~Iadj. big; large; great
~K大房子
~La big house
=4
~*同义词
~Q巨大
~*反义词
~Q小

狗
~Ggǒu
~In. dog
~K一只小狗
~La little dog

好
~Ghǎo
~Iadj. good; fine
~K好主意
~La good idea
=2
~J好久不见
~QLong time no see.
=4
~*同义词
~Q良好
~*反义词
~Q坏

猫
~Gmāo
~In. cat
~K一只黑猫
~La black cat

苹果
~Gpíng guǒ
~In. apple
~K一个红苹果
~La red apple

书
~Gshū
~In. book
~K一本好书
~La good book
=2
~J读书
~Qto read; to study

水
~Gshuǐ
~In. water
~K一杯水
~La glass of water

跑
~Gpǎo
~Iv. run
~K跑得快
~Lto run fast

写
~Gxiě
~Iv. write
~K写信
~Lto write a letter

小
~Gxiǎo
~Iadj. small; little
~K小猫
~La kitten
=4
~*同义词
~Q微小
~*反义词
~Q大
"""

OXFORD_EC = """
act
~Bact /akt/ noun, verb
~I1 n. 行为；行动 (a thing that sb does)
~KIt was an act of kindness.
~L那是一个善举。
~I2 v. 行动 (to do sth for a particular purpose)
~KWe must act now.
~L我们必须马上行动。
~Yin the act of doing sth 正在做某事时
~V复合词
~Hact of God
~I天灾；不可抗力
~T派生词
~Hactor
~In. 演员
~Haction
~In. 行动；作用

bank
~Bbank /bank/ noun
~I1 n. 银行 (an organization that keeps money)
~KI need to go to the bank.
~L我得去一趟银行。
~I2 n. 河岸 (the side of a river)
~KWe walked along the river bank.
~L我们沿着河岸散步。
~V复合词
~Hbank account
~I银行账户
~Hbank holiday
~I公众假日
~T派生词
~Hbanker
~In. 银行家

care
~Bcare /kea/ noun, verb
~I1 n. 照顾；照料
~KThe children are in my care.
~L孩子们由我照顾。
~I2 v. 关心；在乎
~KI don't care what they say.
~L我不在乎他们说什么。
~Ytake care of sb 照顾某人
~T派生词
~Hcareful
~Iadj. 小心的
~Hcareless
~Iadj. 粗心的

deep
~Bdeep /di:p/ adjective
~Iadj. 深的
~KThe lake is very deep.
~L这个湖很深。
~T派生词
~Hdeepen
~Iv. 加深
~Hdepth
~In. 深度

face
~Bface /feis/ noun, verb
~I1 n. 脸；面孔
~KShe has a round face.
~L她有一张圆脸。
~I2 v. 面对；正视
~KWe must face the facts.
~L我们必须面对现实。
~V复合词
~Hface value
~I面值；表面价值

give
~Bgive /giv/ verb
~Iv. 给；送给
~KHe gave me a book.
~L他给了我一本书。
~Ygive up 放弃
~T派生词
~Hgiver
~In. 给予者

kind
~Bkind /kaind/ noun, adjective
~I1 n. 种类
~KWhat kind of music do you like?
~L你喜欢哪种音乐？
~I2 adj. 友好的；善良的
~KIt is kind of you to help.
~L谢谢你的帮助，你真好。
~T派生词
~Hkindness
~In. 仁慈；善意

line
~Bline /lain/ noun
~In. 线；线条
~KDraw a straight line.
~L画一条直线。
~V复合词
~Hline manager
~I直属经理
"""

OXFORD_CE = """
行动
~B行动 xíngdòng
~I1 v. act; take action
~L立即行动
~Kto act at once
~I2 n. action
~L军事行动
~Kmilitary action

银行
~B银行 yínháng
~In. bank
~L去银行存钱
~Kto put money in the bank

关心
~B关心 guānxīn
~Iv. care about; be concerned about
~L关心孩子
~Kto care about children

深
~B深 shēn
~Iadj. deep
~L深水
~Kdeep water

脸
~B脸 liǎn
~In. face
~L洗脸
~Kto wash one's face

给
~B给 gěi
~Iv. give
~L给他一本书
~Kto give him a book

善良
~B善良 shànliáng
~Iadj. kind; good-hearted
~L善良的人
~Ka kind person

线
~B线 xiàn
~In. line; thread
~L一条直线
~Ka straight line
"""

LAW_EC = """
contract
~MkOntr&kt
~In. 合同；契约
~KThe contract was signed yesterday.
~L合同已于昨天签订。
=1
~A复数: contracts
=2
~Jbreach of contract
~Q违约

court
~Mko:t
~In. 法院；法庭
~KThe case was heard in court.
~L此案在法庭审理。
=4
~*同义词
~Qtribunal
~*反义词
~Qarbitration

law
~Mlo:
~In. 法律；法规
~KEveryone is equal before the law.
~L法律面前人人平等。
=3
~Qstatute
"""

# Dialect words: headword, Mandarin reading, gloss, Min (text, romanisation), Shanghai text,
# Cantonese (text, jyutping), Sichuan text. K lines follow each dialect row in the order
# Min, Shanghai, Cantonese, Sichuan, which is the order PlayDialect numbers its files 1..4.
DIALECT = [
	("你好", "nǐ hǎo", "见面问候语", ("汝好", "li2 ho2"), "侬好", ("你好", "nei5 hou2"), "你好"),
	("谢谢", "xiè xie", "表示感谢", ("多谢", "to1 sia7"), "谢谢侬", ("唔该", "m4 goi1"), "谢谢你"),
	("再见", "zài jiàn", "告别用语", ("再会", "tsai3 hue7"), "再会", ("再见", "zoi3 gin3"), "再见了"),
	("吃饭", "chī fàn", "进餐", ("食饭", "tsiah8 png7"), "吃饭", ("食饭", "sik6 faan6"), "吃饭"),
	("喝茶", "hē chá", "饮茶", ("啉茶", "lim1 te5"), "吃茶", ("饮茶", "jam2 caa4"), "喝茶"),
	("朋友", "péng you", "友人", ("朋友", "ping5 iu2"), "朋友", ("朋友", "pang4 jau5"), "朋友伙"),
	("多少钱", "duō shao qián", "询问价格", ("偌济钱", "gua7 tse7 tsinn5"), "几钞票", ("几多钱", "gei2 do1 cin2"), "好多钱"),
	("睡觉", "shuì jiào", "进入睡眠", ("睏", "khun3"), "困觉", ("睡觉", "seoi6 gaau3"), "睡瞌睡"),
]
SOUND_FILES = ["TWWSound.data", "SHWSound.data", "CTWSound.data", "SCWSound.data"]


def write(path, data):
	os.makedirs(os.path.dirname(path), exist_ok=True)
	with open(path, "wb") as f:
		f.write(data)


def dialect_list():
	# Each sound file holds one WAV file per word, in DIALECT order; a K line is its start||length.
	slices = []
	for name in SOUND_FILES:
		with open(os.path.join(DIALECT_WORD, name), "rb") as f:
			data = f.read()
		pos, found = 0, []
		while pos < len(data):
			size = 8 + struct.unpack_from("<I", data, pos + 4)[0]
			found.append("~K%X||%X" % (pos, size))
			pos += size
		slices.append(found)

	def k_line(file_no, word_no):
		return slices[file_no][word_no]

	out = []
	for i, (word, pinyin, gloss, (min_text, min_roman), hu, (yue_text, jyut), chuan) in enumerate(DIALECT):
		out += ["", word, "~F普通话: " + pinyin, "~G释义: " + gloss,
			"~O" + min_text, "~P" + min_roman, k_line(0, i),
			"~H" + hu, k_line(1, i),
			"~T" + yue_text, "~U" + jyut, k_line(2, i),
			"~S" + chuan, k_line(3, i)]
	return "\n".join(out) + "\n"


def dictionary(folder, placeholders, lists):
	base = os.path.join(DATABASE, folder)
	for name in placeholders:
		write(os.path.join(base, name),
			("placeholder: isDatabaseExist checks this file; %s does not read it\n" % ENGINE).encode("ascii"))
	manifest = "# Manifest for %s: direction, list file, charset of the list\n" % ENGINE
	for direction, (name, charset, what, text) in enumerate(lists):
		manifest += "%d %s %s\n" % (direction, name, charset)
		head = "# %s list of sample data for %s, charset %s; written by make_samples.py\n" % (what, ENGINE, charset)
		body = text.encode("gbk")
		if charset == "ISO-8859-1":
			# contentFormat reads definitions as GBK: ASCII headwords, GBK fields
			head = head.replace("; written", " (ASCII headwords, GBK fields); written")
			assert all(line.isascii() for line in text.splitlines() if line and line[0] not in "~=")
		write(os.path.join(base, name), head.encode("ascii") + body)
	write(os.path.join(base, "Database.DOC"), manifest.encode("ascii"))


def main():
	dictionary("0000", ["00010102.cod", "00010102.idx", "00010102.dec", "00010201.cod", "00010201.idx",
			"00010201.dec", "dictMgr.ebd"],
		[("01010201.dat", "GBK", "English-Chinese", EC), ("01010102.dat", "GBK", "Chinese-English", CE)])
	dictionary("000C", ["00920102.cod", "00920102.idx", "00920102.dec", "01920102.dat", "00920201.cod",
			"00920201.idx", "00920201.dec", "dictMgr.ebd"],
		[("01920201.dat", "GBK", "English-Chinese law", LAW_EC)])
	dictionary("0014", ["00110102.cod", "00110102.idx", "00110102.dec", "00110201.cod", "00110201.idx",
			"00110201.dec", "dictMgr.ebd"],
		[("01110201.dat", "ISO-8859-1", "Oxford English-Chinese", OXFORD_EC),
			("01110102.dat", "GBK", "Oxford Chinese-English", OXFORD_CE)])
	dictionary("001C", ["00210202.cod", "00210202.idx", "00210202.dec", "dictMgr.ebd"],
		[("01210202.dat", "GBK", "Dialect word", dialect_list())])


if __name__ == "__main__":
	main()
