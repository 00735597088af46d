CREATE TABLE items (
    kind TEXT NOT NULL,
    level INTEGER NOT NULL DEFAULT 0,
    sub_level INTEGER NOT NULL DEFAULT 0,
    title TEXT,
    description TEXT,
    content TEXT,
    definition TEXT,
    example TEXT,
    etymology TEXT,
    baseform TEXT,
    pastsimple TEXT,
    pastpart TEXT,
    person3rd TEXT,
    gerund TEXT
);

INSERT INTO items (kind, level, title, description, content) VALUES
    ('lesson', 1, 'At the library', '<p>Anna goes to the library every Monday. She borrows two books and returns them a week later.</p>', '<p>1. When does Anna go to the library?<br>2. How many books does she borrow?</p>'),
    ('lesson', 1, 'A new flat', '<p>Tom has moved into a small flat near the station. It has one bedroom and a sunny kitchen.</p>', '<p>1. Where is the flat?<br>2. Which room is sunny?</p>'),
    ('lesson', 2, 'Booking a course', '<p>The evening course in photography starts in October. Students pay a deposit of forty pounds when they enrol.</p>', '<p>1. When does the course start?<br>2. How much is the deposit?</p>'),
    ('lesson', 2, 'City transport', '<p>The council plans to add bus lanes on the ring road, which should cut journey times by a quarter.</p>', '<p>1. Where will the bus lanes be?<br>2. By how much should journeys be shorter?</p>'),
    ('lesson', 3, 'Coral reefs', '<p>Warmer seas bleach coral, yet some reefs recover within a decade when local pollution is controlled.</p>', '<p>1. What bleaches coral?<br>2. What helps reefs recover?</p>'),
    ('lesson', 3, 'Sleep research', '<p>Researchers found that students who slept eight hours remembered new vocabulary far better than those who stayed up late.</p>', '<p>1. Who remembered more?<br>2. What were the students learning?</p>');

INSERT INTO items (kind, title, description, content) VALUES
    ('conversation', 'Opening a bank account', '<p><b>Clerk:</b> Good morning, how can I help?<br><b>Student:</b> I would like to open a current account.</p>', '<p>1. What kind of account does the student want?</p>'),
    ('conversation', 'Asking for directions', '<p><b>Visitor:</b> Excuse me, where is the museum?<br><b>Local:</b> Turn left at the bridge and it is on your right.</p>', '<p>1. Where should the visitor turn?</p>'),
    ('speaking', 'Describe your hometown', '<p>Talk for two minutes about the place where you grew up.</p>', '<p>Say where it is, what it is known for and whether you would like to live there again.</p>'),
    ('speaking', 'Describe a useful skill', '<p>Talk about a skill that you learned as an adult.</p>', '<p>Say how you learned it, how long it took and how it helps you now.</p>'),
    ('writing', 'Task 1: A bar chart', '<p>The chart shows how people in three cities travel to work.</p>', '<p>Summarise the main features in at least 150 words.</p>'),
    ('writing', 'Task 2: Working from home', '<p>Some say that working from home is better for employees and employers alike.</p>', '<p>To what extent do you agree? Write at least 250 words.</p>');

INSERT INTO items (kind, definition, description, content) VALUES
    ('test', 'Practice Test 1', '<p>The first bicycles had no pedals: riders pushed themselves along with their feet.</p>', '<p>1. How did the first bicycles move?</p>'),
    ('test', 'Practice Test 2', '<p>Honey found in ancient tombs was still fit to eat, because it holds very little water.</p>', '<p>1. Why does honey keep for so long?</p>');

INSERT INTO items (kind, level, title, content) VALUES
    ('reading', 1, 'Essay: Public libraries', '<p>Libraries remain important because they offer free access to knowledge for everyone.</p>'),
    ('reading', 1, 'Essay: Online learning', '<p>Online courses let adults study at their own pace, but they demand discipline.</p>'),
    ('reading', 2, 'The lost key', '<p>Maya searched the whole house before she found the key in her coat pocket.</p>'),
    ('reading', 2, 'The late train', '<p>The train was late, so Omar met an old friend on the platform.</p>'),
    ('reading', 3, 'Sustainable', '<p>Able to continue without harming the environment.</p>'),
    ('reading', 3, 'Urbanisation', '<p>The growth of towns as people move from the countryside.</p>'),
    ('reading', 4, 'On the other hand', '<p>Used to give a contrasting point of view.</p>'),
    ('reading', 4, 'As a result', '<p>Used to introduce a consequence.</p>'),
    ('reading', 5, 'Abundant', '<p>Existing in large amounts.</p>'),
    ('reading', 5, 'Scarce', '<p>Not easy to find or get.</p>'),
    ('reading', 6, 'Environment', '<p>pollution, renewable energy, habitat, emissions</p>'),
    ('reading', 6, 'Education', '<p>curriculum, tuition fees, graduate, lecture</p>'),
    ('reading', 8, 'Practice makes perfect', '<p>You get better at something by doing it often.</p>'),
    ('reading', 8, 'Actions speak louder than words', '<p>What you do matters more than what you say.</p>');

INSERT INTO items (kind, level, title, definition, example, etymology) VALUES
    ('reading', 9, 'Chill out', 'To relax.', 'After the exam we chilled out in the park.', 'From chill, to cool down.'),
    ('reading', 9, 'Broke', 'Having no money.', 'I cannot come to the cinema, I am broke.', 'From broken, bankrupt.');

INSERT INTO items (kind, level, baseform, pastsimple, pastpart, person3rd, gerund, definition) VALUES
    ('reading', 10, 'write', 'wrote', 'written', 'writes', 'writing', 'to put words on paper or a screen'),
    ('reading', 10, 'speak', 'spoke', 'spoken', 'speaks', 'speaking', 'to say words aloud');

INSERT INTO items (kind, level, sub_level, title, content) VALUES
    ('reading', 11, 1, 'Test Quiz 1', '<p>1. Choose the synonym of <i>abundant</i>: rare, plentiful, small.<br>2. Past participle of <i>write</i>?</p>'),
    ('reading', 11, 2, 'Test Quiz 2', '<p>1. What does <i>broke</i> mean in slang?<br>2. Complete: Practice makes ...</p>');
