<!DOCTYPE html>
<html>
<body>
	<img src="cid:attachment.jpg" alt="logo">
	<p>Hello ${name},</p>
	<p>Your registration is complete.</p>
</body>
</html>
